/*
 * Opens the SOS screen when a location message in a Rong chat list is tapped, passing the tapped
 * LocationMessage as the "LocationMessage" extra.
 */
package com.pellara.carepro2.provider;

import android.content.Intent;
import android.view.View;

import com.pellara.carepro2.ui.activity.SOSActivity;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.LocationMessageItemProvider;
import io.rong.message.LocationMessage;

@ProviderTag(messageContent = LocationMessage.class, showReadState = true)
public class LocationItemProvider extends LocationMessageItemProvider {

    @Override
    public void onItemClick(View view, int position, LocationMessage content, UIMessage message) {
        // The library's default click handling runs first, and only then is the SOS screen started
        // on top.
        super.onItemClick(view, position, content, message);

        Intent intent = new Intent(view.getContext(), SOSActivity.class);
        intent.putExtra("LocationMessage", content);
        view.getContext().startActivity(intent);
    }
}

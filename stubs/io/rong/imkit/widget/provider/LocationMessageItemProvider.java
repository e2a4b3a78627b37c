// Plain stand-in for RongCloud IMKit's LocationMessageItemProvider: the provider for location messages. The
// SDK's map preview on tap needs its map; here a tap does nothing beyond what a subclass adds.
package io.rong.imkit.widget.provider;

import android.view.View;

import io.rong.imkit.model.UIMessage;
import io.rong.message.LocationMessage;

public class LocationMessageItemProvider extends IContainerItemProvider.MessageProvider<LocationMessage> {
    @Override
    public void onItemClick(View view, int position, LocationMessage content, UIMessage message) {
    }
}

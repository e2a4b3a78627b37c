// Plain stand-in for RongCloud IMKit's LocationMessageItemProvider: the provider for location messages, drawn as
// the plain text "[位置] <place>". The SDK's map preview on tap needs its map; here a tap does nothing beyond
// what a subclass adds.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.UIMessage;
import io.rong.message.LocationMessage;

public class LocationMessageItemProvider extends IContainerItemProvider.MessageProvider<LocationMessage> {
    @Override
    public View newView(Context context, ViewGroup group) {
        return new TextView(context);
    }

    @Override
    public void bindView(View v, int position, LocationMessage content, UIMessage message) {
        ((TextView) v).setText("[位置] " + content.getPoi());
    }

    @Override
    public void onItemClick(View view, int position, LocationMessage content, UIMessage message) {
    }
}

// Plain stand-in for the map plugin (com.leielyq.mapboxwithrongcloud), whose map cannot be had here:
// its "+" entry asks for a place name and sends it as a location message with the device's last
// known position (0, 0 when there is none).
package com.leielyq.mapboxwithrongcloud;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Message;
import io.rong.message.LocationMessage;

public class MapPluginModule implements IPluginModule {

    @Override
    public Drawable obtainDrawable(Context context) {
        return new ColorDrawable(0xFF43A047);
    }

    @Override
    public String obtainTitle(Context context) {
        return "Location";
    }

    @Override
    public void onClick(Fragment fragment, final RongExtension extension) {
        final Context context = fragment.getContext();
        final EditText place = new EditText(context);
        place.setHint("Place");
        new AlertDialog.Builder(context)
                .setTitle("Location")
                .setView(place)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Location location = lastKnown(context);
                        LocationMessage content = LocationMessage.obtain(
                                location == null ? 0 : location.getLatitude(),
                                location == null ? 0 : location.getLongitude(),
                                place.getText().toString());
                        RongIM.getInstance().sendMessage(Message.obtain(extension.getTargetId(),
                                extension.getConversationType(), content), null, null, null);
                    }
                }).show();
    }

    @SuppressLint("MissingPermission")
    private static Location lastKnown(Context context) {
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            return manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

/*
 * Tests the map screen under Robolectric. With a faked GPS fix, it must toast the coordinates,
 * load the bundled map page with JavaScript on, expose the position to that page and stop location
 * updates when destroyed. Without a fix, it must still open and report no longitude.
 */
package com.br.bradenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.location.Location;
import android.location.LocationManager;
import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapasActivityTest {

    @Test
    public void mostraAPosicaoNoMapa() throws Exception {
        ActivityController<MapasActivity> c = Robolectric.buildActivity(MapasActivity.class);
        // The permission and the last known fix are set before setup so that onCreate can read the
        // position.
        shadowOf(c.get().getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-15.79);
        fix.setLongitude(-47.88);
        LocationManager lm = (LocationManager) c.get().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        MapasActivity a = c.setup().get();

        assertTrue(ShadowToast.showedToast("-15.79"));
        assertTrue(ShadowToast.showedToast("-47.88"));
        WebView wb = a.findViewById(R.id.wb);
        assertEquals("file:///android_asset/mapa.html", shadowOf(wb).getLastLoadedUrl());
        assertTrue(wb.getSettings().getJavaScriptEnabled());
        // The object the page calls as android is the activity's mapa instance, so its values are
        // what the JavaScript sees.
        MapasActivity.mapa android = (MapasActivity.mapa) shadowOf(wb).getJavascriptInterface("android");
        assertEquals(-15.79, android.lat(), 0);
        assertEquals(-47.88, android.lon(), 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        // Throws, and so fails the test, if the mapa.html asset is not packaged.
        a.getAssets().open("mapa.html").close();
        c.destroy();
        // No location listener may stay registered after destroy.
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void abreSemPosicaoNemProvedor() {
        // Runs once with location services on and once with them off, with no fix set in either
        // case.
        for (boolean ligado : new boolean[] {true, false}) {
            ActivityController<MapasActivity> c = Robolectric.buildActivity(MapasActivity.class);
            shadowOf(c.get().getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            LocationManager lm = (LocationManager) c.get().getSystemService(Context.LOCATION_SERVICE);
            shadowOf(lm).setLocationEnabled(ligado);
            MapasActivity a = c.setup().get();
            // A fresh mapa built for the activity reports a NaN longitude when no position is
            // known.
            assertTrue(Double.isNaN(a.new mapa(a).lon()));
        }
    }
}

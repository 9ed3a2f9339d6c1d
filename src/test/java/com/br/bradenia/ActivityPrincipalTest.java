/*
 * Robolectric tests for the main screen, each run with network and GPS state faked. Each case
 * clicks the map image and then the bus-search image, then checks which screen the map click
 * opened and which warning toast appeared.
 */
package com.br.bradenia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityPrincipalTest {

    // Checks that the bus image opens the search; returns what the map image opened
    private String abre(boolean online, boolean gps) {
        // Built but not yet set up, so the network and location shadows are configured before
        // onCreate reads them.
        ActivityController<ActivityPrincipal> c = Robolectric.buildActivity(ActivityPrincipal.class);
        // A null mobile network info stands for having no connection.
        if (!online) shadowOf((ConnectivityManager) c.get().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf((LocationManager) c.get().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
        ActivityPrincipal a = c.setup().get();
        // The ligado flag must be true only when both network and GPS are on.
        assertEquals(online && gps, a.ligado);
        a.findViewById(R.id.imgLocation).performClick();
        // Taken before the second click, because each call consumes the next started intent. A
        // null result means the map click started nothing.
        android.content.Intent mapa = shadowOf(a).getNextStartedActivity();
        a.findViewById(R.id.imgPesqOnibus).performClick();
        assertEquals(LinhasActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        return mapa == null ? null : mapa.getComponent().getClassName();
    }

    @Test
    public void semInternetAvisaENaoAbreOMapa() {
        assertNull(abre(false, false));
        assertEquals("VERIFIQUE SUA CONEXÃO COM A INTERNET", ShadowToast.getTextOfLatestToast());
        // With both off, only the connection warning shows, not the GPS one as well.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void semGpsAvisaENaoAbreOMapa() {
        assertNull(abre(true, false));
        assertEquals("VERIFIQUE O ESTADO E SEU GPS", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void comInternetEGpsAbreOMapa() {
        assertEquals(MapasActivity.class.getName(), abre(true, true));
        assertEquals(0, ShadowToast.shownToastCount());
        // Also checks that the launcher intent for the package resolves to the main screen.
        assertEquals(ActivityPrincipal.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.br.bradenia").getComponent().getClassName());
    }
}

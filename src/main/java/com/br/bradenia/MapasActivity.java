/*
 * Shows the map page bundled in the app assets inside a WebView and lets its JavaScript read the
 * device position through an object registered as android. The position comes from
 * getLastKnownLocation on the best enabled fine-accuracy provider. pegalocalizaca also registers
 * the shared listener ouvinte for continuous updates, which keeps the provider producing fixes,
 * and onDestroy unregisters it. Each lat or lon call from the page reruns pegalocalizaca on the
 * activity. The screen is locked to portrait.
 */
package com.br.bradenia;

import android.Manifest;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public class MapasActivity extends AppCompatActivity {
    /**
     * One listener instance lives for the activity's lifetime. Passing this same object on every
     * request and to removeUpdates is what lets onDestroy cancel all of them.
     */
    localiza ouvinte = new localiza();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mapas);
        // Runs before the page loads, so updates are requested and the coordinates toasted as soon
        // as the screen opens.
        pegalocalizaca();
        wb();

        // Builds a separate mapa only to log latitude; lat() calls pegalocalizaca again.
        Log.i("TESTE", String.valueOf(new mapa(this).lat()));

        //Travar na vertical a tela de mapa  
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((LocationManager)getSystemService(Context.LOCATION_SERVICE)).removeUpdates(ouvinte);
    }

    public void wb(){
        WebView wbm = (WebView)findViewById(R.id.wb);
        wbm.getSettings().setJavaScriptEnabled(true);
        // Only methods marked @JavascriptInterface, here lat and lon, are callable from the page,
        // as android.lat() and android.lon().
        wbm.addJavascriptInterface(new mapa(this), "android");
        // A plain WebViewClient keeps link loads inside this WebView rather than handing them to
        // an external browser.
        wbm.setWebViewClient(new WebViewClient());
        wbm.loadUrl("file:///android_asset/mapa.html");

    }

   //Pede atualizações de localização e devolve a última localização conhecida
   //(null sem permissão, provedor ou localização)
    public Location pegalocalizaca(){
        LocationManager LM = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        String provedor = LM.getBestProvider(criteria,true);
        Location localizacao = null;
        // && binds tighter than ||, so this returns null when no provider is enabled, or when
        // neither fine nor coarse permission is granted. Coarse permission alone is enough to
        // continue.
        if(provedor == null || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=  PackageManager.PERMISSION_GRANTED&&
                ActivityCompat.checkSelfPermission(this,Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED){
            return localizacao;
        }
        // Zero minimum time and distance ask for every update the provider produces.
        LM.requestLocationUpdates(provedor,0,0,ouvinte);
        localizacao = LM.getLastKnownLocation(provedor);
        // A provider that has not yet produced a fix gives null here, and the toasts are skipped.
        if(localizacao == null) return localizacao;
        Log.i("GPS",String.valueOf(localizacao.getLatitude()));

        double latitude = localizacao.getLatitude();
        double longitude = localizacao.getLongitude();
        Toast.makeText(getApplicationContext(),String.valueOf(latitude),Toast.LENGTH_LONG).show();
        Toast.makeText(getApplicationContext(),String.valueOf(longitude),Toast.LENGTH_LONG).show();
        return localizacao;
    }



    //Classes para pegar localização:
    public class localiza implements LocationListener {
        /**
         * Updates are accepted and dropped; positions are read only through getLastKnownLocation.
         */
        @Override
        public void onLocationChanged(Location location) {

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    }



    /////////////////////////////////////////////////////////////////////////////
    //Classe só para passar a localização do usuário para o mapa(website)//

    public class mapa{

        Context context;
        mapa(Context contexto){
            context = contexto;
            LocationManager LM = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);
            String provedor = LM.getBestProvider(criteria,true);
            if(provedor == null || ActivityCompat.checkSelfPermission(MapasActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) !=  PackageManager.PERMISSION_GRANTED&&
                    ActivityCompat.checkSelfPermission(MapasActivity.this,Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED){
            }
            else LM.getLastKnownLocation(provedor);
        }


        /**
         * Every call from the page runs pegalocalizaca again, renewing its one listener and
         * showing two toasts; NaN without a position.
         */
        @JavascriptInterface
        public double lat(){
            Location l = pegalocalizaca();
            return l == null ? Double.NaN : l.getLatitude();
        }

        /**
         * Follows the same path as lat. A page that reads lat then lon runs pegalocalizaca twice,
         * so the pair can come from different fixes and raises four toasts.
         */
        @JavascriptInterface
        public double lon(){
            Location l = pegalocalizaca();
            return l == null ? Double.NaN : l.getLongitude();
        }

}//Fim class do objeto/////////////////////////////////////////////////////////////////////////////////////////////////////////
}

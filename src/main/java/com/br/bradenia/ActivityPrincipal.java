/*
 * Start screen that gates the map button on device state. onCreate checks the network first, then
 * the GPS provider, and only when both pass does tapping the location image open MapasActivity;
 * otherwise a long toast names the first failing check. The bus-line search image opens
 * LinhasActivity in every case. net and GPS each store their answer in the public fields conectado
 * and ligado before returning it.
 */
package com.br.bradenia;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

public class ActivityPrincipal extends AppCompatActivity {
    public boolean conectado, ligado;






    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_principal);
        ImageView imgLocation = (ImageView) findViewById(R.id.imgLocation);
        ImageView imgPesq = (ImageView)findViewById(R.id.imgPesqOnibus);
        // The else-if chain shows at most one toast, and with no network the GPS check is skipped.
        // In either failure case imgLocation gets no listener, so tapping it does nothing until
        // the activity is created again.
        if(!net(this)) Toast.makeText(getApplicationContext(),"VERIFIQUE SUA CONEXÃO COM A INTERNET",Toast.LENGTH_LONG).show();
        else if(!GPS(this)) Toast.makeText(getApplicationContext(),"VERIFIQUE O ESTADO E SEU GPS",Toast.LENGTH_LONG).show();
        else{
        assert imgLocation != null;
        imgLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityPrincipal.this,MapasActivity.class);
                startActivity(intent);
            }


        });
        }
        assert imgPesq != null;
        imgPesq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityPrincipal.this, LinhasActivity.class);
                startActivity(intent);

            }
        });
    }

     /**
      * Reports only whether the GPS provider is enabled, not whether a fix exists.
      */
     public boolean GPS(Context cont){
        this.ligado = false;
        final LocationManager man = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
        ligado = man.isProviderEnabled(LocationManager.GPS_PROVIDER);

        return ligado;
    }
    public boolean net( Context cont ){
        conectado = false;

        ConnectivityManager conmag = (ConnectivityManager)
                cont.getSystemService( cont.CONNECTIVITY_SERVICE );
        // Wi-Fi is tried first, then mobile data. getNetworkInfo yields null for a type the device
        // lacks, so each result is null-checked before isConnected. For example, Wi-Fi off and
        // mobile connected gives true.
        if( conmag.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && conmag.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected() )
            conectado = true;
        else if( conmag.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && conmag.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected() )
            conectado = true;
        else
            conectado = false;

        return conectado;
    }
    }

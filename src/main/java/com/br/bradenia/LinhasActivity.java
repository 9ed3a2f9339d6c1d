/*
 * Shows the bus lines from a string-array resource in a list and narrows that list as the user
 * types in the search field. The full array stays as the source, and the adapter is refilled from
 * it on every edit.
 */
package com.br.bradenia;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

public class LinhasActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linhas);
        final String[] linhas = getResources().getStringArray(R.array.linhas);
        // The adapter starts empty and is filled with addAll, so clearing it later leaves the
        // linhas array intact for the next filter pass.
        final ArrayAdapter<String> adaptador = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        adaptador.addAll(linhas);
        ListView lista = findViewById(R.id.lista);
        lista.setAdapter(adaptador);
        EditText pesquisa = findViewById(R.id.pesquisa);
        //Mostra só as linhas que contêm o texto digitado, sem diferenciar maiúsculas
        pesquisa.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                String texto = s.toString().toLowerCase();
                // Refills in array order. An empty query keeps every line, since any string
                // contains the empty string; for example, "RODOVIÁ" becomes "rodoviá" and matches
                // "101 - Centro / Rodoviária".
                adaptador.clear();
                for (String linha : linhas)
                    if (linha.toLowerCase().contains(texto)) adaptador.add(linha);
            }
        });
    }
}

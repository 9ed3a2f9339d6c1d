/*
 * Checks that the line list starts with every entry of the array, that the search field filters it
 * without regard to case, and that clearing the field restores the whole list.
 */
package com.br.bradenia;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LinhasActivityTest {

    @Test
    public void pesquisaFiltraAsLinhas() {
        LinhasActivity a = Robolectric.setupActivity(LinhasActivity.class);
        String[] linhas = a.getResources().getStringArray(R.array.linhas);
        ListView lista = a.findViewById(R.id.lista);
        EditText pesquisa = a.findViewById(R.id.pesquisa);
        // Before any typing, the adapter holds the whole array.
        assertEquals(linhas.length, lista.getAdapter().getCount());

        // The upper-case query still matches mixed-case entries, and the matches keep the array's
        // order.
        pesquisa.setText("RODOVIÁ");
        assertEquals(2, lista.getAdapter().getCount());
        assertEquals("101 - Centro / Rodoviária", lista.getAdapter().getItem(0));
        assertEquals("203 - Rodoviária / Universidade", lista.getAdapter().getItem(1));

        pesquisa.setText("");
        assertEquals(linhas.length, lista.getAdapter().getCount());
    }
}

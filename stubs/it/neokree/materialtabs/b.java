// A small working replacement for MaterialTabs' tab (not served), written from this project's calls:
// its title TextView is field "e" (styled by reflection); tapping it calls a(tab) of its listener.
package it.neokree.materialtabs;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class b {
    private final TextView e;
    private c listener;
    int position;

    public b(Context context, boolean iconTab) {
        e = new TextView(context);
        e.setGravity(Gravity.CENTER);
        e.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        e.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.a(b.this);
            }
        });
    }

    public b a(CharSequence text) {
        e.setText(text);
        return this;
    }

    public b a(c tabListener) {
        listener = tabListener;
        return this;
    }

    public int f() {
        return position;
    }

    View view() {
        return e;
    }
}

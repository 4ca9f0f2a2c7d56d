// A small working replacement for MaterialTabs' tab (not served), written from this project's calls:
// its title TextView is field "e" (styled by reflection); tapping it calls onTabSelected(tab) of its
// listener.
package it.neokree.materialtabs;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialTab {
    private final TextView e;
    private MaterialTabListener listener;
    int position;

    public MaterialTab(Context context, boolean iconTab) {
        e = new TextView(context);
        e.setGravity(Gravity.CENTER);
        e.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        e.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onTabSelected(MaterialTab.this);
            }
        });
    }

    public MaterialTab setText(CharSequence text) {
        e.setText(text);
        return this;
    }

    public MaterialTab setTabListener(MaterialTabListener tabListener) {
        listener = tabListener;
        return this;
    }

    public int getPosition() {
        return position;
    }

    View view() {
        return e;
    }
}

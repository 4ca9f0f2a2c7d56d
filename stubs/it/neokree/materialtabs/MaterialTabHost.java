// A small working replacement for MaterialTabs' MaterialTabHost (not served), written from this
// project's calls: a row of the tabs added with addTab(tab); the selected one is marked.
package it.neokree.materialtabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaterialTabHost extends LinearLayout {
    private int selected;

    public MaterialTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addTab(MaterialTab tab) {
        tab.position = getChildCount();
        addView(tab.view());
        setSelectedNavigationItem(selected);
    }

    public void setSelectedNavigationItem(int position) {
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
            getChildAt(i).setAlpha(i == position ? 1f : 0.6f);
        }
    }
}

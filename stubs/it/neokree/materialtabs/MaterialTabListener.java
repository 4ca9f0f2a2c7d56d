// A stand-in for MaterialTabs' tab listener (not served), written from this project's calls:
// onTabSelected(tab) when a tab is tapped; the other two are the library's other tab events.
package it.neokree.materialtabs;

public interface MaterialTabListener {
    void onTabSelected(MaterialTab tab);

    void onTabReselected(MaterialTab tab);

    void onTabUnselected(MaterialTab tab);
}

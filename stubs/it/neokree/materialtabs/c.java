// A stand-in for MaterialTabs' tab listener (not served), written from this project's calls:
// a(tab) when a tab is tapped; b(tab) and c(tab) are the library's other tab events.
package it.neokree.materialtabs;

public interface c {
    void a(b tab);

    void b(b tab);

    void c(b tab);
}

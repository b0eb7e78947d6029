// Stand-in for the host's placeholder plug-in API, written for LEconomy: only the members it calls.
package be.maximvdw.placeholderapi;

public interface PlaceholderReplacer {
    String onPlaceholderReplace(PlaceholderReplaceEvent event);
}

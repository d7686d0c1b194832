package markers;

// Marker interface; declares no members
public interface ExpandableMarker {
}

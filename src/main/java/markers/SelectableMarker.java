package markers;

// What FolderPickerFragment is handed: told the chosen folder's key and the title to show
public interface SelectableMarker {

    void onFolderSelected(String folderKey, String title);
}

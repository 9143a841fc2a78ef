/*
 * Pairs a navigation row title with the drawable resource id of its icon, which ListAdapter reads
 * through getTitle and getIcon. Both values can be changed after construction.
 */
package in.lorralix.lorralix.classes;

public class ListItem {

    private String Title;
    private int Icon;

    public ListItem(String title, int icon) {
        Title = title;
        Icon = icon;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getIcon() {
        return Icon;
    }

    public void setIcon(int icon) {
        Icon = icon;
    }
}

/*
 * Describes one search result row, with name, price and image address all stored as strings, and
 * is read by the searched phone and laptop adaptors. There are no setters, so the values are fixed
 * at construction, and the three-argument constructor leaves Model null, so getModel returns null
 * for such rows.
 */
package in.lorralix.lorralix.classes;

public class SearchedListViewData {

    String Name;
    String Price;
    String ImageURL;
    String Model;

    public String getImageURL() { return ImageURL; }

    public SearchedListViewData(String name,
                                String price,
                                String imageURL){
        Name = name;
        Price = price;
        ImageURL = imageURL;
    }

    public SearchedListViewData(String name,
                                String price,
                                String imageURL,
                                String model){
        Name = name;
        Price = price;
        ImageURL = imageURL;
        Model = model;
    }

    public String getName() {
        return Name;
    }

    public String getPrice() {
        return Price;
    }

    public String getModel() {
        return Model;
    }
}

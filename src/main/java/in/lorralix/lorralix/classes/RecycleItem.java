/*
 * Holds one product card: a drawable resource id for the image, a name, and a price kept as
 * display text rather than a number. All three are set in the constructor and each has a setter.
 */
package in.lorralix.lorralix.classes;

public class RecycleItem {

    int Image;
    String Name;
    String Price;

    public RecycleItem(int image, String name, String price) {
        Image = image;
        Name = name;
        Price = price;
    }

    public int getImage() {
        return Image;
    }

    public void setImage(int image) {
        Image = image;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }
}

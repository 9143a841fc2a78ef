/*
 * Pairs a drawable resource id with a feature label for one laptop grid cell, in the same shape as
 * SingleGridPhoneData.
 */
package in.lorralix.lorralix.classes;

public class SingleGridLaptopData {

    int Image;
    String Feature;

    public SingleGridLaptopData(int image, String feature) {
        Image = image;
        Feature = feature;
    }

    public int getImage() {
        return Image;
    }

    public void setImage(int image) {
        Image = image;
    }

    public String getFeature() {
        return Feature;
    }

    public void setFeature(String feature) {
        Feature = feature;
    }
}

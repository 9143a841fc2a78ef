/*
 * Holds the server endpoint strings the app posts to, all derived at construction from one base
 * address. Mobile and laptop endpoints are split into a folder base plus a script name that
 * callers join, while feedback and search are already complete addresses.
 */
package in.lorralix.lorralix.classes;

public class Api_Defined {

    // The system property lorralix.api points the app at another server, such as the stand-in in stubs/.
    String Base_Api = System.getProperty("lorralix.api", "https://devicefinder.example/api/");

    /**
     * Field initializers run in textual order, so Base_Api must stay above the fields built from
     * it. Joining Base_Mobile_Api and Find_Phone_Api gives the base followed by
     * mobile/find_phone.php.
     */
    String Base_Mobile_Api = Base_Api + "mobile/";
    String Find_Phone_Api = "find_phone.php";
    String Phone_Details_Api = "fetch_mobile.php";

    String Find_Laptop_Api = "find_laptop.php";
    String Base_Laptop_Api = Base_Api + "laptop/";
    String Laptop_Details_Api = "fetch_laptop.php";


    String Feedback_Api = Base_Api + "feedback_api.php";

    String Search_Api = Base_Api + "search_result.php";

    public String getFeedback_Api() {
        return Feedback_Api;
    }

    public String getSearch_Api() {
        return Search_Api;
    }

    public String getBase_Mobile_Api() {
        return Base_Mobile_Api;
    }

    public String getFind_Phone_Api() {
        return Find_Phone_Api;
    }

    public String getPhone_Details_Api() {
        return Phone_Details_Api;
    }

    public String getFind_Laptop_Api() {
        return Find_Laptop_Api;
    }

    public String getBase_Laptop_Api() {
        return Base_Laptop_Api;
    }

    public String getLaptop_Details_Api() {
        return Laptop_Details_Api;
    }
}

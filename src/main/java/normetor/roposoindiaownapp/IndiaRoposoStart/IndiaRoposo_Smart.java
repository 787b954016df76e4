/*
 * Holds one public, mutable static string: a store developer page link that other code can read.
 */
package normetor.roposoindiaownapp.IndiaRoposoStart;

public class IndiaRoposo_Smart {

    public static String acc_link = "https://play.google.com/store/apps/developer?id=Example+Developer";

}

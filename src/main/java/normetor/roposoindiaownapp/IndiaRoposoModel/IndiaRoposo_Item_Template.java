package normetor.roposoindiaownapp.IndiaRoposoModel;

/**
 * One entry of the template list: its thumbnail (a drawable's name), its JSON file under the
 * assets "data/" folder and how many image slots it has.
 */
public class IndiaRoposo_Item_Template {
    private String thumb;
    private String template;
    private int countImage;

    /**
     * template is a file name under the assets "data/" folder, such as "template_1.json";
     * countImage goes to the editor with it and limits how many pictures one pick may return.
     */
    public IndiaRoposo_Item_Template(String thumb, String template, int countImage) {
        this.thumb = thumb;
        this.template = template;
        this.countImage = countImage;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTemplate() {
        return template;
    }

    public int getCountImage() {
        return countImage;
    }
}

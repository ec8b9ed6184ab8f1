package tr.com.belroria.ui2.tutorial.model;

/**
 * One tutorial page: its title and the drawable shown above it.
 */
public class TutorialPage {

    private String title;
    private int image;

    public TutorialPage(String title, int image) {
        this.title = title;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public int getImage() {
        return image;
    }
}

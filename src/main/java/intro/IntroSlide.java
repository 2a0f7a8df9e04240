package intro;

/**
 * One intro page: the picture, its title and its text.
 */
public final class IntroSlide {
    public final int image;
    public final String title;
    public final String description;

    public IntroSlide(int image, String title, String description) {
        this.image = image;
        this.title = title;
        this.description = description;
    }
}

/*
 * Maps one movie entry of a JSON response onto fields through Gson, each field bound to a
 * capitalised key such as "MovieId" or "Certification", with plain getters and setters and no
 * logic of their own.
 */
package lordatra.rksssi.worldinshort.news_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for one movie of the dashboard list.
 */
public class MoviesRecords {

    @SerializedName("MovieId")
    @Expose
    private String movieId;
    @SerializedName("Name")
    @Expose
    private String name;
    /**
     * A list rather than one URL; it stays null when the JSON lacks the key, so callers must check
     * before reading an entry.
     */
    @SerializedName("MovieThumbnailUrlHorizontal")
    @Expose
    private List<String> movieThumbnailUrlHorizontal = null;
    @SerializedName("Language")
    @Expose
    private String language;
    @SerializedName("Genre")
    @Expose
    private String genre;
    /**
     * Likes arrive as text, not a number, so any counting needs a parse first.
     */
    @SerializedName("Likes")
    @Expose
    private String likes;
    @SerializedName("Certification")
    @Expose
    private String certification;

    public String getMovieId() {
        return movieId;
    }

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getMovieThumbnailUrlHorizontal() {
        return movieThumbnailUrlHorizontal;
    }

    public void setMovieThumbnailUrlHorizontal(List<String> movieThumbnailUrlHorizontal) {
        this.movieThumbnailUrlHorizontal = movieThumbnailUrlHorizontal;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getCertification() {
        return certification;
    }

    public void setCertification(String certification) {
        this.certification = certification;
    }

}

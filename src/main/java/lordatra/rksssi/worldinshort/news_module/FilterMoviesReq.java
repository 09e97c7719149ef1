/*
 * Request body for filtering films by subtitle, language and genre ids, all carried as strings.
 * Gson writes them under JSON keys spelled exactly like the capitalized fields.
 */
package lordatra.rksssi.worldinshort.news_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FilterMoviesReq {
    public String getFilmSubTitleId() {
        return FilmSubTitleId;
    }

    public void setFilmSubTitleId(String filmSubTitleId) {
        FilmSubTitleId = filmSubTitleId;
    }

    /**
     * Unset ids stay null, and by default Gson leaves null fields out of the JSON it writes.
     */
    @SerializedName("FilmSubTitleId")
    @Expose
    private String FilmSubTitleId;
    @SerializedName("FilmLanguageId")
    @Expose
    private String FilmLanguageId;

    public String getFilmLanguageId() {
        return FilmLanguageId;
    }

    public void setFilmLanguageId(String filmLanguageId) {
        FilmLanguageId = filmLanguageId;
    }

    public String getFilmGenreId() {
        return FilmGenreId;
    }

    public void setFilmGenreId(String filmGenreId) {
        FilmGenreId = filmGenreId;
    }

    @SerializedName("FilmGenreId")
    @Expose
    private String FilmGenreId;
}

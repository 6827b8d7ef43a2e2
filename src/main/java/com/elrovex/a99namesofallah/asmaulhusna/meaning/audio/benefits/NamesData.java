/*
 * Holds the text of one name. The constructor fills only the Arabic and romanized names. Detail,
 * English meaning and Urdu meaning stay null until their setters run, so readers of those getters
 * must expect null.
 */
package com.elrovex.a99namesofallah.asmaulhusna.meaning.audio.benefits;

public class NamesData {
    private String engDetail;

    private String arabicName;
    private String romanName;
    private String engMeaning;
    private String urduMeaning;

    public NamesData(String arabicName, String romanName) {
        this.arabicName = arabicName;
        this.romanName = romanName;
    }

    public String getEngDetail() {
        return engDetail;
    }

    public void setEngDetail(String engDetail) {
        this.engDetail = engDetail;
    }

    public String getArabicName() {
        return arabicName;
    }

    public void setArabicName(String arabicName) {
        this.arabicName = arabicName;
    }

    public String getRomanName() {
        return romanName;
    }

    public void setRomanName(String romanName) {
        this.romanName = romanName;
    }

    public String getEngMeaning() {
        return engMeaning;
    }

    public void setEngMeaning(String engMeaning) {
        this.engMeaning = engMeaning;
    }

    public String getUrduMeaning() {
        return urduMeaning;
    }

    public void setUrduMeaning(String urduMeaning) {
        this.urduMeaning = urduMeaning;
    }


}

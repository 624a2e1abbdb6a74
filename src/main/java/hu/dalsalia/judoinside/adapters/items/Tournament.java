/*
 * Holds one tournament as six strings set in the constructor and read through getters. Nothing
 * changes them afterwards.
 */
package hu.dalsalia.judoinside.adapters.items;

public class Tournament {
    private String mDateFrom;
    private String mDateTo;
    private String mDescription;
    private String mID;
    private String mName;
    private String mPlace;

    /**
     * Parameters run id, name, description, place, start date, end date. Each is stored exactly as
     * given, null included.
     */
    public Tournament(String tournamentid, String name, String description, String place, String datefrom, String dateto) {
        this.mID = tournamentid;
        this.mName = name;
        this.mDescription = description;
        this.mPlace = place;
        this.mDateFrom = datefrom;
        this.mDateTo = dateto;
    }

    public String getID() {
        return this.mID;
    }

    public String getPlace() {
        return this.mPlace;
    }

    public String getDateFrom() {
        return this.mDateFrom;
    }

    public String getDateTo() {
        return this.mDateTo;
    }

    public String getName() {
        return this.mName;
    }

    public String getDescription() {
        return this.mDescription;
    }
}

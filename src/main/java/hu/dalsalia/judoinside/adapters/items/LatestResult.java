/*
 * Holds one latest-result entry as six strings set once in the constructor and read through
 * getters. There are no setters, so an instance never changes after creation.
 */
package hu.dalsalia.judoinside.adapters.items;

public class LatestResult {
    private String mDateFrom;
    private String mDateTo;
    private String mID;
    private String mName;
    private String mPlace;
    private String mResultnum;

    /**
     * Arguments come in the order id, name, start date, end date, result number, place. This
     * differs from the field order, so callers must follow this signature.
     */
    public LatestResult(String id, String name, String date_from, String date_to, String resultnum, String place) {
        this.mID = id;
        this.mName = name;
        this.mDateFrom = date_from;
        this.mDateTo = date_to;
        this.mResultnum = resultnum;
        this.mPlace = place;
    }

    public String getPlace() {
        return this.mPlace;
    }

    public String getResultNum() {
        return this.mResultnum;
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

    public String getID() {
        return this.mID;
    }
}

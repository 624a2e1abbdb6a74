package hu.dalsalia.judoinside.adapters.items;

/**
 * Immutable birthday entry: the judoka's name, where the judoka is from, and the age turned.
 */
public class Birthday {
    private String mAge;
    private String mFrom;
    private String mName;

    /**
     * Arguments go name, from, age; the age is kept as text, such as "30".
     */
    public Birthday(String name, String from, String age) {
        this.mName = name;
        this.mFrom = from;
        this.mAge = age;
    }

    public String getName() {
        return this.mName;
    }

    public String getFrom() {
        return this.mFrom;
    }

    public String getAge() {
        return this.mAge;
    }
}

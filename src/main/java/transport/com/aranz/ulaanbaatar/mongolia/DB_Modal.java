package transport.com.aranz.ulaanbaatar.mongolia;

/**
 * One saved note: its row id and the five fields m1q1..m1q5 (admin, time, "lat,lon",
 * description and the extra field).
 */
public class DB_Modal {

    private int id;
    private String m1q1;
    private String m1q2;
    private String m1q3;
    private String m1q4;
    private String m1q5;

    /**
     * Arguments are in the same order as the columns. A column stored as NULL arrives here as
     * null.
     */
    public DB_Modal(int id, String m1q1, String m1q2, String m1q3, String m1q4, String m1q5) {
        this.id = id;
        this.m1q1 = m1q1;
        this.m1q2 = m1q2;
        this.m1q3 = m1q3;
        this.m1q4 = m1q4;
        this.m1q5 = m1q5;
    }

    public int getId() {
        return id;
    }

    public String getm1q1() {
        return m1q1;
    }

    public String getm1q2() {
        return m1q2;
    }

    public String getm1q3() {
        return m1q3;
    }

    public String getm1q4() {
        return m1q4;
    }

    public String getm1q5() {
        return m1q5;
    }
}

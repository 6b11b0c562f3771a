/*
 * Pairs a TimeRecord header, null until set, with a title and description that default to empty
 * strings rather than null.
 */
package unnamed;

class LabelEntry{

    public TimeRecord header;
    public String title = "";
    public String description = "";
}

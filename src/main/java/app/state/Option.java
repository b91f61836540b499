/*
 * Fixed set of options, each an index with active and hidden flags, gathered in OPTIONS so that
 * each option's array position equals its index.
 */
package app.state;

public class Option {

    public static final Option OPTION_0 = new Option(0, true, false);
    /**
     * The only option with hidden set; it is also active.
     */
    @Deprecated
    public static final Option OPTION_1 = new Option(1, true, true);
    public static final Option OPTION_2 = new Option(2, false, false);
    public static final Option OPTION_3 = new Option(3, true, false);
    public static final Option OPTION_4 = new Option(4, true, false);

    public static final Option[] OPTIONS = new Option[] { OPTION_0, OPTION_1, OPTION_2, OPTION_3, OPTION_4 };

    public final int index;
    public final boolean active;
    public final boolean hidden;

    public Option(int index, boolean active, boolean hidden) {
        this.index = index;
        this.active = active;
        this.hidden = hidden;
    }

}

/*
 * Holds the integer ids of the module's resources as compile-time constants, in the style of an
 * Android R class, with one nested holder class for each resource kind. Styleable also holds int
 * arrays of attribute ids, plus index constants that give positions inside arrays. The outer class
 * and every nested class have private constructors, so only their static members are used.
 */
package br.com.solvezo.sdkandroid;

/** Resource ids of the SDK module. */
public final class ResourceIds {

    /**
     * The private constructor keeps ResourceIds from being instantiated, so it serves only as a
     * namespace for the nested classes.
     */
    private ResourceIds() {}

    /**
     * Attribute ids, listed in ascending order of value. Several of these values reappear inside
     * the Styleable arrays, so a change here has to be matched there by hand.
     */
    public static final class Attr {

        private Attr() {}

        /**
         * These are static final ints with constant initializers, so the Java compiler copies
         * their values into each class that reads them. Changing a value therefore needs every
         * caller to be recompiled, not just this class.
         */
        public static final int attrA = 2130968622;
        public static final int attrB = 2130968965;
        public static final int attrC = 2130968967;
        public static final int attrD = 2130968968;
        public static final int attrE = 2130968969;
        public static final int attrF = 2130968970;
        public static final int attrG = 2130968971;
        public static final int attrH = 2130968972;
        public static final int attrI = 2130968974;
        public static final int attrJ = 2130968975;
        public static final int attrK = 2130968976;
        /**
         * attrL is well above the other Attr values and is also the last entry of
         * textAppearanceArray.
         */
        public static final int attrL = 2130969554;
    }

    /**
     * Boolean resource ids. boolA and boolB are consecutive, as are boolC and boolD, with a gap
     * between the two pairs.
     */
    public static final class Bool {

        private Bool() {}

        public static final int boolA = 2131099676;
        public static final int boolB = 2131099677;
        public static final int boolC = 2131099873;
        public static final int boolD = 2131099874;
    }

    /**
     * Color ids. colorA to colorG are seven consecutive values and colorH to colorV are fifteen
     * consecutive values, with a gap between the two runs.
     */
    public static final class Color {

        private Color() {}

        public static final int colorA = 2131165276;
        public static final int colorB = 2131165277;
        public static final int colorC = 2131165278;
        public static final int colorD = 2131165279;
        public static final int colorE = 2131165280;
        public static final int colorF = 2131165281;
        public static final int colorG = 2131165282;
        public static final int colorH = 2131165592;
        public static final int colorI = 2131165593;
        public static final int colorJ = 2131165594;
        public static final int colorK = 2131165595;
        public static final int colorL = 2131165596;
        public static final int colorM = 2131165597;
        public static final int colorN = 2131165598;
        public static final int colorO = 2131165599;
        public static final int colorP = 2131165600;
        public static final int colorQ = 2131165601;
        public static final int colorR = 2131165602;
        public static final int colorS = 2131165603;
        public static final int colorT = 2131165604;
        public static final int colorU = 2131165605;
        public static final int colorV = 2131165606;
    }

    /**
     * Drawable ids. All twelve are consecutive, from drawableA to drawableL.
     */
    public static final class Drawable {

        private Drawable() {}

        public static final int drawableA = 2131231014;
        public static final int drawableB = 2131231015;
        public static final int drawableC = 2131231016;
        public static final int drawableD = 2131231017;
        public static final int drawableE = 2131231018;
        public static final int drawableF = 2131231019;
        public static final int drawableG = 2131231020;
        public static final int drawableH = 2131231021;
        public static final int drawableI = 2131231022;
        public static final int drawableJ = 2131231023;
        public static final int drawableK = 2131231024;
        public static final int drawableL = 2131231025;
    }

    /**
     * View ids, whose source order is not value order. The idX0 group holds the highest values,
     * while idLowerA starts at the lowest, so sorting by name does not sort by value.
     */
    public static final class Id {

        private Id() {}

        /**
         * idA0 is one above idZ, so it continues that run. From there up to idO0 the values rise
         * with gaps.
         */
        public static final int idA0 = 2131362392;
        public static final int idB0 = 2131362467;
        public static final int idC0 = 2131362468;
        public static final int idD0 = 2131362603;
        public static final int idE0 = 2131362604;
        public static final int idF0 = 2131362605;
        public static final int idG0 = 2131362606;
        public static final int idH0 = 2131362610;
        public static final int idI0 = 2131362612;
        public static final int idJ0 = 2131362613;
        public static final int idK0 = 2131362614;
        public static final int idL0 = 2131362620;
        public static final int idM0 = 2131362621;
        public static final int idN0 = 2131362661;
        public static final int idO0 = 2131362662;
        /**
         * idLowerA through idUpperG form one unbroken run of 33 consecutive values.
         */
        public static final int idLowerA = 2131361820;
        public static final int idLowerB = 2131361821;
        public static final int idLowerC = 2131361822;
        public static final int idLowerD = 2131361823;
        public static final int idLowerE = 2131361824;
        public static final int idLowerF = 2131361825;
        public static final int idLowerG = 2131361826;
        public static final int idLowerH = 2131361827;
        public static final int idLowerI = 2131361828;
        public static final int idLowerJ = 2131361829;
        public static final int idLowerK = 2131361830;
        public static final int idLowerL = 2131361831;
        public static final int idLowerM = 2131361832;
        public static final int idLowerN = 2131361833;
        public static final int idLowerO = 2131361834;
        public static final int idLowerP = 2131361835;
        public static final int idLowerQ = 2131361836;
        public static final int idLowerR = 2131361837;
        public static final int idLowerS = 2131361838;
        public static final int idLowerT = 2131361839;
        public static final int idLowerU = 2131361840;
        public static final int idLowerV = 2131361841;
        public static final int idLowerW = 2131361842;
        public static final int idLowerX = 2131361843;
        public static final int idLowerY = 2131361844;
        public static final int idLowerZ = 2131361845;
        public static final int idUpperA = 2131361846;
        public static final int idUpperB = 2131361847;
        public static final int idUpperC = 2131361848;
        public static final int idUpperD = 2131361849;
        public static final int idUpperE = 2131361850;
        public static final int idUpperF = 2131361851;
        public static final int idUpperG = 2131361852;
        /**
         * From idH to idZ the values keep rising, with gaps, up to one below idA0.
         */
        public static final int idH = 2131361862;
        public static final int idI = 2131361864;
        public static final int idJ = 2131361865;
        public static final int idK = 2131361871;
        public static final int idL = 2131361873;
        public static final int idM = 2131361894;
        public static final int idN = 2131361915;
        public static final int idO = 2131361990;
        public static final int idP = 2131362046;
        public static final int idQ = 2131362164;
        public static final int idR = 2131362194;
        public static final int idS = 2131362196;
        public static final int idT = 2131362215;
        public static final int idU = 2131362219;
        public static final int idV = 2131362261;
        public static final int idW = 2131362262;
        public static final int idX = 2131362389;
        public static final int idY = 2131362390;
        public static final int idZ = 2131362391;
    }

    /**
     * Inside ResourceIds this nested class shadows java.lang.Integer, so any code in this file
     * that needs the wrapper type must write java.lang.Integer in full.
     */
    public static final class Integer {

        private Integer() {}

        public static final int integerA = 2131427356;
    }

    /**
     * Layout ids. layoutB and layoutC, layoutD and layoutE, and layoutF and layoutG are
     * consecutive pairs.
     */
    public static final class Layout {

        private Layout() {}

        public static final int layoutA = 2131558474;
        public static final int layoutB = 2131558576;
        public static final int layoutC = 2131558577;
        public static final int layoutD = 2131558584;
        public static final int layoutE = 2131558585;
        public static final int layoutF = 2131558589;
        public static final int layoutG = 2131558590;
    }

    /**
     * A nested class named String would shadow java.lang.String throughout ResourceIds in the same
     * way Integer shadows java.lang.Integer; this name avoids that.
     */
    public static final class StringRes {

        private StringRes() {}

        public static final int stringResA = 2131820591;
        public static final int stringResB = 2131821072;
    }

    /**
     * Style ids. styleA to styleE lie within eight values of each other, and styleF and styleG are
     * consecutive.
     */
    public static final class Style {

        private Style() {}

        public static final int styleA = 2131886480;
        public static final int styleB = 2131886481;
        public static final int styleC = 2131886483;
        public static final int styleD = 2131886486;
        public static final int styleE = 2131886488;
        public static final int styleF = 2131886722;
        public static final int styleG = 2131886723;
    }

    /**
     * The index constants form five runs, each restarting at 0. Their run lengths, 12, 2, 5, 7 and
     * 10, equal the lengths of viewArray, layoutArray, attrsArray, colorsArray and
     * textAppearanceArray. An index is in range only for an array longer than the index's value.
     */
    public static final class Styleable {

        private Styleable() {}

        /**
         * indexA to indexL run from 0 to 11, which is twelve positions, the same count as the
         * entries of viewArray.
         */
        public static final int indexA = 0;
        public static final int indexB = 1;
        public static final int indexC = 2;
        public static final int indexD = 3;
        public static final int indexE = 4;
        public static final int indexF = 5;
        public static final int indexG = 6;
        public static final int indexH = 7;
        public static final int indexI = 8;
        public static final int indexJ = 9;
        public static final int indexK = 10;
        public static final int indexL = 11;
        /**
         * indexN and indexO are 0 and 1, the same count as the two entries of layoutArray.
         */
        public static final int indexN = 0;
        public static final int indexO = 1;
        /**
         * The names indexM, indexLowerA, indexLowerG and indexLowerO are absent, and each of these
         * gaps in the lettering marks where a new run starting at 0 begins.
         */
        public static final int indexLowerB = 0;
        public static final int indexLowerC = 1;
        public static final int indexLowerD = 2;
        public static final int indexLowerE = 3;
        public static final int indexLowerF = 4;
        /**
         * indexLowerH to indexLowerN run from 0 to 6, seven positions, the length of colorsArray.
         */
        public static final int indexLowerH = 0;
        public static final int indexLowerI = 1;
        public static final int indexLowerJ = 2;
        public static final int indexLowerK = 3;
        public static final int indexLowerL = 4;
        public static final int indexLowerM = 5;
        public static final int indexLowerN = 6;
        /**
         * indexLowerP to indexLowerY run from 0 to 9, ten positions, the length of
         * textAppearanceArray.
         */
        public static final int indexLowerP = 0;
        public static final int indexLowerQ = 1;
        public static final int indexLowerR = 2;
        public static final int indexLowerS = 3;
        public static final int indexLowerT = 4;
        public static final int indexLowerU = 5;
        public static final int indexLowerV = 6;
        public static final int indexLowerW = 7;
        public static final int indexLowerX = 8;
        public static final int indexLowerY = 9;

        /**
         * Five entries. The fourth equals Attr.attrA and the last has no constant in Attr. The
         * first is also the first entry of layoutArray.
         */
        public static final int[] attrsArray = {16843173, 16843551, 16844359, 2130968622, 2130969059};
        /**
         * Holds the values of attrC through attrH in order, then 2130968973, which lies between
         * attrH and attrI and has no Attr constant.
         */
        public static final int[] colorsArray = {2130968967, 2130968968, 2130968969, 2130968970, 2130968971,
                2130968972, 2130968973};
        /**
         * The first five entries are below the Attr range, and the last five equal attrB, attrI,
         * attrJ, attrK and attrL in that order. The values are written out rather than referenced,
         * so changing a value in Attr does not update this array.
         */
        public static final int[] textAppearanceArray = {16844082, 16844083, 16844095, 16844143, 16844144,
                2130968965, 2130968974, 2130968975, 2130968976, 2130969554};
        /**
         * Twelve entries, all below the Attr range, and none of them equals a constant in this
         * file.
         */
        public static final int[] viewArray = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172,
                16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        /**
         * Its first entry, 16843173, is also the first entry of attrsArray.
         */
        public static final int[] layoutArray = {16843173, 16844052};
    }
}

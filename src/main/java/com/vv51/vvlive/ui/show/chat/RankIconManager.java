/*
 * Looks up Android drawable resource ids for two kinds of images: a rank badge chosen by a user
 * level, and one of eight coloured light-up images chosen by an index. A single lazily created
 * instance holds three lists of ids that getInstance fills once, in a fixed order, the first time
 * it is called. After that, getRankIcon and getLightUpIcon only read those lists by position. The
 * position of each add call is therefore the whole mapping, and changing the order changes which
 * image a caller receives.
 */
package com.vv51.vvlive.ui.show.chat;

import com.vv51.vvlive.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Callers reach the lists only through getInstance, since the constructor is private and the
 * fields are never exposed; both lookups return a plain int resource id that a view can use to set
 * its image.
 */
public class RankIconManager {

    /**
     * Stays null until the first getInstance call; from then on it refers to the one object whose
     * lists have been filled, and no code here resets it.
     */
    private static RankIconManager instance = null;
    /**
     * Holds 400 ids once filled, where index i holds rank_(i+1). Level n therefore sits at index n
     * - 1, so level 1 is at index 0 and level 400 is at index 399.
     */
    private List<Integer> rankIcons = new ArrayList<>();
    /**
     * Filled by initDefaultRankIcons with a single entry, the same rank_1 id that rankIcons holds
     * at index 0.
     */
    private List<Integer> defaultRankIcons = new ArrayList<>();
    /**
     * Holds eight ids in the order added by initLightUpIcons, so index 0 is orange and index 7 is
     * violet; getLightUpIcon reads it by that index.
     */
    private List<Integer> lightUpIcons = new ArrayList<>();


    /**
     * Leaves all three lists empty. Filling them is done by getInstance, which keeps the rule that
     * every instance a caller can obtain has its lists already populated.
     */
    private RankIconManager() {
    }

    /**
     * The first call creates the object and runs the three init methods; every later call skips
     * the block and returns the same object. That skip matters because the init methods append to
     * the lists rather than replacing their contents.
     */
    public static RankIconManager getInstance() {
        if (instance == null) {
            instance = new RankIconManager();
            // These calls must come after the constructor and before any lookup, because
            // getRankIcon and getLightUpIcon index straight into the lists. Running them a second
            // time on the same object would append all 400 and 8 entries again, doubling each
            // list.
            instance.initRankIcons();
            instance.initDefaultRankIcons();
            instance.initLightUpIcons();
        }

        return instance;
    }

    // Levels are 1-based; levels out of range fall back to the first icon.
    public int getRankIcon(int level) {
        // Converts the 1-based level to a list index. For example, level 1 gives index 0 and level
        // 400 gives index 399. Level 0 gives -1, which the next two lines turn into 0.
        level = level - 1;
        // Any index at or past the end falls back to 0. For example, level 401 gives index 400,
        // and because 400 is not below the size of 400, the index becomes 0 and the caller gets
        // rank_1. For Integer.MIN_VALUE, subtracting 1 wraps to Integer.MAX_VALUE, which also
        // lands here and becomes 0.
        level = level < rankIcons.size() ? level : 0;
        // Negative indexes fall back to 0. For example, level -5 gives -6, which passes the size
        // check above unchanged and is set to 0 here. After these two clamps, the index lies in 0
        // to size - 1 whenever the list is non-empty.
        level = level >= 0 ? level : 0;

        // Given the two clamps above, this check can only be true when rankIcons is empty, because
        // index 0 is then not below a size of 0. The message reports the clamped index, not the
        // level the caller passed in.
        if (level >= rankIcons.size() || level < 0) {
            throw new IllegalArgumentException("没有此等级:" + level);
        }

        // Returns the stored resource id, auto-unboxed from Integer to int.
        return rankIcons.get(level);
    }

    /**
     * Appends rank_1 through rank_400 in ascending order, so the order of these lines is the level
     * mapping. Inserting or removing a line shifts the icon for every later level by one. Adding
     * entries after rank_400 raises the highest supported level automatically, because getRankIcon
     * compares against size() rather than a fixed bound.
     */
    private void initRankIcons() {
        rankIcons.add(R.drawable.rank_1);
        rankIcons.add(R.drawable.rank_2);
        rankIcons.add(R.drawable.rank_3);
        rankIcons.add(R.drawable.rank_4);
        rankIcons.add(R.drawable.rank_5);
        rankIcons.add(R.drawable.rank_6);
        rankIcons.add(R.drawable.rank_7);
        rankIcons.add(R.drawable.rank_8);
        rankIcons.add(R.drawable.rank_9);
        rankIcons.add(R.drawable.rank_10);

        // Start of the second block of ten; rank_11 lands at index 10 and serves level 11.
        rankIcons.add(R.drawable.rank_11);
        rankIcons.add(R.drawable.rank_12);
        rankIcons.add(R.drawable.rank_13);
        rankIcons.add(R.drawable.rank_14);
        rankIcons.add(R.drawable.rank_15);
        rankIcons.add(R.drawable.rank_16);
        rankIcons.add(R.drawable.rank_17);
        rankIcons.add(R.drawable.rank_18);
        rankIcons.add(R.drawable.rank_19);
        rankIcons.add(R.drawable.rank_20);

        rankIcons.add(R.drawable.rank_21);
        rankIcons.add(R.drawable.rank_22);
        rankIcons.add(R.drawable.rank_23);
        rankIcons.add(R.drawable.rank_24);
        rankIcons.add(R.drawable.rank_25);
        rankIcons.add(R.drawable.rank_26);
        rankIcons.add(R.drawable.rank_27);
        rankIcons.add(R.drawable.rank_28);
        rankIcons.add(R.drawable.rank_29);
        rankIcons.add(R.drawable.rank_30);

        rankIcons.add(R.drawable.rank_31);
        rankIcons.add(R.drawable.rank_32);
        rankIcons.add(R.drawable.rank_33);
        rankIcons.add(R.drawable.rank_34);
        rankIcons.add(R.drawable.rank_35);
        rankIcons.add(R.drawable.rank_36);
        rankIcons.add(R.drawable.rank_37);
        rankIcons.add(R.drawable.rank_38);
        rankIcons.add(R.drawable.rank_39);
        rankIcons.add(R.drawable.rank_40);

        rankIcons.add(R.drawable.rank_41);
        rankIcons.add(R.drawable.rank_42);
        rankIcons.add(R.drawable.rank_43);
        rankIcons.add(R.drawable.rank_44);
        rankIcons.add(R.drawable.rank_45);
        rankIcons.add(R.drawable.rank_46);
        rankIcons.add(R.drawable.rank_47);
        rankIcons.add(R.drawable.rank_48);
        rankIcons.add(R.drawable.rank_49);
        rankIcons.add(R.drawable.rank_50);

        // rank_51 lands at index 50 and serves level 51; each block of ten follows the same index
        // = level - 1 rule.
        rankIcons.add(R.drawable.rank_51);
        rankIcons.add(R.drawable.rank_52);
        rankIcons.add(R.drawable.rank_53);
        rankIcons.add(R.drawable.rank_54);
        rankIcons.add(R.drawable.rank_55);
        rankIcons.add(R.drawable.rank_56);
        rankIcons.add(R.drawable.rank_57);
        rankIcons.add(R.drawable.rank_58);
        rankIcons.add(R.drawable.rank_59);
        rankIcons.add(R.drawable.rank_60);

        rankIcons.add(R.drawable.rank_61);
        rankIcons.add(R.drawable.rank_62);
        rankIcons.add(R.drawable.rank_63);
        rankIcons.add(R.drawable.rank_64);
        rankIcons.add(R.drawable.rank_65);
        rankIcons.add(R.drawable.rank_66);
        rankIcons.add(R.drawable.rank_67);
        rankIcons.add(R.drawable.rank_68);
        rankIcons.add(R.drawable.rank_69);
        rankIcons.add(R.drawable.rank_70);

        rankIcons.add(R.drawable.rank_71);
        rankIcons.add(R.drawable.rank_72);
        rankIcons.add(R.drawable.rank_73);
        rankIcons.add(R.drawable.rank_74);
        rankIcons.add(R.drawable.rank_75);
        rankIcons.add(R.drawable.rank_76);
        rankIcons.add(R.drawable.rank_77);
        rankIcons.add(R.drawable.rank_78);
        rankIcons.add(R.drawable.rank_79);
        rankIcons.add(R.drawable.rank_80);

        rankIcons.add(R.drawable.rank_81);
        rankIcons.add(R.drawable.rank_82);
        rankIcons.add(R.drawable.rank_83);
        rankIcons.add(R.drawable.rank_84);
        rankIcons.add(R.drawable.rank_85);
        rankIcons.add(R.drawable.rank_86);
        rankIcons.add(R.drawable.rank_87);
        rankIcons.add(R.drawable.rank_88);
        rankIcons.add(R.drawable.rank_89);
        rankIcons.add(R.drawable.rank_90);

        rankIcons.add(R.drawable.rank_91);
        rankIcons.add(R.drawable.rank_92);
        rankIcons.add(R.drawable.rank_93);
        rankIcons.add(R.drawable.rank_94);
        rankIcons.add(R.drawable.rank_95);
        rankIcons.add(R.drawable.rank_96);
        rankIcons.add(R.drawable.rank_97);
        rankIcons.add(R.drawable.rank_98);
        rankIcons.add(R.drawable.rank_99);
        // rank_100 is added 100th, at index 99, so getRankIcon(100) returns it.
        rankIcons.add(R.drawable.rank_100);

        rankIcons.add(R.drawable.rank_101);
        rankIcons.add(R.drawable.rank_102);
        rankIcons.add(R.drawable.rank_103);
        rankIcons.add(R.drawable.rank_104);
        rankIcons.add(R.drawable.rank_105);
        rankIcons.add(R.drawable.rank_106);
        rankIcons.add(R.drawable.rank_107);
        rankIcons.add(R.drawable.rank_108);
        rankIcons.add(R.drawable.rank_109);
        rankIcons.add(R.drawable.rank_110);

        rankIcons.add(R.drawable.rank_111);
        rankIcons.add(R.drawable.rank_112);
        rankIcons.add(R.drawable.rank_113);
        rankIcons.add(R.drawable.rank_114);
        rankIcons.add(R.drawable.rank_115);
        rankIcons.add(R.drawable.rank_116);
        rankIcons.add(R.drawable.rank_117);
        rankIcons.add(R.drawable.rank_118);
        rankIcons.add(R.drawable.rank_119);
        rankIcons.add(R.drawable.rank_120);

        rankIcons.add(R.drawable.rank_121);
        rankIcons.add(R.drawable.rank_122);
        rankIcons.add(R.drawable.rank_123);
        rankIcons.add(R.drawable.rank_124);
        rankIcons.add(R.drawable.rank_125);
        rankIcons.add(R.drawable.rank_126);
        rankIcons.add(R.drawable.rank_127);
        rankIcons.add(R.drawable.rank_128);
        rankIcons.add(R.drawable.rank_129);
        rankIcons.add(R.drawable.rank_130);

        rankIcons.add(R.drawable.rank_131);
        rankIcons.add(R.drawable.rank_132);
        rankIcons.add(R.drawable.rank_133);
        rankIcons.add(R.drawable.rank_134);
        rankIcons.add(R.drawable.rank_135);
        rankIcons.add(R.drawable.rank_136);
        rankIcons.add(R.drawable.rank_137);
        rankIcons.add(R.drawable.rank_138);
        rankIcons.add(R.drawable.rank_139);
        rankIcons.add(R.drawable.rank_140);

        rankIcons.add(R.drawable.rank_141);
        rankIcons.add(R.drawable.rank_142);
        rankIcons.add(R.drawable.rank_143);
        rankIcons.add(R.drawable.rank_144);
        rankIcons.add(R.drawable.rank_145);
        rankIcons.add(R.drawable.rank_146);
        rankIcons.add(R.drawable.rank_147);
        rankIcons.add(R.drawable.rank_148);
        rankIcons.add(R.drawable.rank_149);
        rankIcons.add(R.drawable.rank_150);

        // rank_151 is at index 150; blocks keep ascending with no gaps, which getRankIcon's index
        // arithmetic relies on.
        rankIcons.add(R.drawable.rank_151);
        rankIcons.add(R.drawable.rank_152);
        rankIcons.add(R.drawable.rank_153);
        rankIcons.add(R.drawable.rank_154);
        rankIcons.add(R.drawable.rank_155);
        rankIcons.add(R.drawable.rank_156);
        rankIcons.add(R.drawable.rank_157);
        rankIcons.add(R.drawable.rank_158);
        rankIcons.add(R.drawable.rank_159);
        rankIcons.add(R.drawable.rank_160);

        rankIcons.add(R.drawable.rank_161);
        rankIcons.add(R.drawable.rank_162);
        rankIcons.add(R.drawable.rank_163);
        rankIcons.add(R.drawable.rank_164);
        rankIcons.add(R.drawable.rank_165);
        rankIcons.add(R.drawable.rank_166);
        rankIcons.add(R.drawable.rank_167);
        rankIcons.add(R.drawable.rank_168);
        rankIcons.add(R.drawable.rank_169);
        rankIcons.add(R.drawable.rank_170);

        rankIcons.add(R.drawable.rank_171);
        rankIcons.add(R.drawable.rank_172);
        rankIcons.add(R.drawable.rank_173);
        rankIcons.add(R.drawable.rank_174);
        rankIcons.add(R.drawable.rank_175);
        rankIcons.add(R.drawable.rank_176);
        rankIcons.add(R.drawable.rank_177);
        rankIcons.add(R.drawable.rank_178);
        rankIcons.add(R.drawable.rank_179);
        rankIcons.add(R.drawable.rank_180);

        rankIcons.add(R.drawable.rank_181);
        rankIcons.add(R.drawable.rank_182);
        rankIcons.add(R.drawable.rank_183);
        rankIcons.add(R.drawable.rank_184);
        rankIcons.add(R.drawable.rank_185);
        rankIcons.add(R.drawable.rank_186);
        rankIcons.add(R.drawable.rank_187);
        rankIcons.add(R.drawable.rank_188);
        rankIcons.add(R.drawable.rank_189);
        rankIcons.add(R.drawable.rank_190);

        rankIcons.add(R.drawable.rank_191);
        rankIcons.add(R.drawable.rank_192);
        rankIcons.add(R.drawable.rank_193);
        rankIcons.add(R.drawable.rank_194);
        rankIcons.add(R.drawable.rank_195);
        rankIcons.add(R.drawable.rank_196);
        rankIcons.add(R.drawable.rank_197);
        rankIcons.add(R.drawable.rank_198);
        rankIcons.add(R.drawable.rank_199);
        // rank_200 is at index 199, so getRankIcon(200) returns this id.
        rankIcons.add(R.drawable.rank_200);

        rankIcons.add(R.drawable.rank_201);
        rankIcons.add(R.drawable.rank_202);
        rankIcons.add(R.drawable.rank_203);
        rankIcons.add(R.drawable.rank_204);
        rankIcons.add(R.drawable.rank_205);
        rankIcons.add(R.drawable.rank_206);
        rankIcons.add(R.drawable.rank_207);
        rankIcons.add(R.drawable.rank_208);
        rankIcons.add(R.drawable.rank_209);
        rankIcons.add(R.drawable.rank_210);

        rankIcons.add(R.drawable.rank_211);
        rankIcons.add(R.drawable.rank_212);
        rankIcons.add(R.drawable.rank_213);
        rankIcons.add(R.drawable.rank_214);
        rankIcons.add(R.drawable.rank_215);
        rankIcons.add(R.drawable.rank_216);
        rankIcons.add(R.drawable.rank_217);
        rankIcons.add(R.drawable.rank_218);
        rankIcons.add(R.drawable.rank_219);
        rankIcons.add(R.drawable.rank_220);

        rankIcons.add(R.drawable.rank_221);
        rankIcons.add(R.drawable.rank_222);
        rankIcons.add(R.drawable.rank_223);
        rankIcons.add(R.drawable.rank_224);
        rankIcons.add(R.drawable.rank_225);
        rankIcons.add(R.drawable.rank_226);
        rankIcons.add(R.drawable.rank_227);
        rankIcons.add(R.drawable.rank_228);
        rankIcons.add(R.drawable.rank_229);
        rankIcons.add(R.drawable.rank_230);

        rankIcons.add(R.drawable.rank_231);
        rankIcons.add(R.drawable.rank_232);
        rankIcons.add(R.drawable.rank_233);
        rankIcons.add(R.drawable.rank_234);
        rankIcons.add(R.drawable.rank_235);
        rankIcons.add(R.drawable.rank_236);
        rankIcons.add(R.drawable.rank_237);
        rankIcons.add(R.drawable.rank_238);
        rankIcons.add(R.drawable.rank_239);
        rankIcons.add(R.drawable.rank_240);

        rankIcons.add(R.drawable.rank_241);
        rankIcons.add(R.drawable.rank_242);
        rankIcons.add(R.drawable.rank_243);
        rankIcons.add(R.drawable.rank_244);
        rankIcons.add(R.drawable.rank_245);
        rankIcons.add(R.drawable.rank_246);
        rankIcons.add(R.drawable.rank_247);
        rankIcons.add(R.drawable.rank_248);
        rankIcons.add(R.drawable.rank_249);
        rankIcons.add(R.drawable.rank_250);

        // rank_251 is at index 250 and serves level 251.
        rankIcons.add(R.drawable.rank_251);
        rankIcons.add(R.drawable.rank_252);
        rankIcons.add(R.drawable.rank_253);
        rankIcons.add(R.drawable.rank_254);
        rankIcons.add(R.drawable.rank_255);
        rankIcons.add(R.drawable.rank_256);
        rankIcons.add(R.drawable.rank_257);
        rankIcons.add(R.drawable.rank_258);
        rankIcons.add(R.drawable.rank_259);
        rankIcons.add(R.drawable.rank_260);

        rankIcons.add(R.drawable.rank_261);
        rankIcons.add(R.drawable.rank_262);
        rankIcons.add(R.drawable.rank_263);
        rankIcons.add(R.drawable.rank_264);
        rankIcons.add(R.drawable.rank_265);
        rankIcons.add(R.drawable.rank_266);
        rankIcons.add(R.drawable.rank_267);
        rankIcons.add(R.drawable.rank_268);
        rankIcons.add(R.drawable.rank_269);
        rankIcons.add(R.drawable.rank_270);

        rankIcons.add(R.drawable.rank_271);
        rankIcons.add(R.drawable.rank_272);
        rankIcons.add(R.drawable.rank_273);
        rankIcons.add(R.drawable.rank_274);
        rankIcons.add(R.drawable.rank_275);
        rankIcons.add(R.drawable.rank_276);
        rankIcons.add(R.drawable.rank_277);
        rankIcons.add(R.drawable.rank_278);
        rankIcons.add(R.drawable.rank_279);
        rankIcons.add(R.drawable.rank_280);

        rankIcons.add(R.drawable.rank_281);
        rankIcons.add(R.drawable.rank_282);
        rankIcons.add(R.drawable.rank_283);
        rankIcons.add(R.drawable.rank_284);
        rankIcons.add(R.drawable.rank_285);
        rankIcons.add(R.drawable.rank_286);
        rankIcons.add(R.drawable.rank_287);
        rankIcons.add(R.drawable.rank_288);
        rankIcons.add(R.drawable.rank_289);
        rankIcons.add(R.drawable.rank_290);

        rankIcons.add(R.drawable.rank_291);
        rankIcons.add(R.drawable.rank_292);
        rankIcons.add(R.drawable.rank_293);
        rankIcons.add(R.drawable.rank_294);
        rankIcons.add(R.drawable.rank_295);
        rankIcons.add(R.drawable.rank_296);
        rankIcons.add(R.drawable.rank_297);
        rankIcons.add(R.drawable.rank_298);
        rankIcons.add(R.drawable.rank_299);
        // rank_300 is at index 299, so getRankIcon(300) returns this id.
        rankIcons.add(R.drawable.rank_300);

        rankIcons.add(R.drawable.rank_301);
        rankIcons.add(R.drawable.rank_302);
        rankIcons.add(R.drawable.rank_303);
        rankIcons.add(R.drawable.rank_304);
        rankIcons.add(R.drawable.rank_305);
        rankIcons.add(R.drawable.rank_306);
        rankIcons.add(R.drawable.rank_307);
        rankIcons.add(R.drawable.rank_308);
        rankIcons.add(R.drawable.rank_309);
        rankIcons.add(R.drawable.rank_310);

        rankIcons.add(R.drawable.rank_311);
        rankIcons.add(R.drawable.rank_312);
        rankIcons.add(R.drawable.rank_313);
        rankIcons.add(R.drawable.rank_314);
        rankIcons.add(R.drawable.rank_315);
        rankIcons.add(R.drawable.rank_316);
        rankIcons.add(R.drawable.rank_317);
        rankIcons.add(R.drawable.rank_318);
        rankIcons.add(R.drawable.rank_319);
        rankIcons.add(R.drawable.rank_320);

        rankIcons.add(R.drawable.rank_321);
        rankIcons.add(R.drawable.rank_322);
        rankIcons.add(R.drawable.rank_323);
        rankIcons.add(R.drawable.rank_324);
        rankIcons.add(R.drawable.rank_325);
        rankIcons.add(R.drawable.rank_326);
        rankIcons.add(R.drawable.rank_327);
        rankIcons.add(R.drawable.rank_328);
        rankIcons.add(R.drawable.rank_329);
        rankIcons.add(R.drawable.rank_330);

        rankIcons.add(R.drawable.rank_331);
        rankIcons.add(R.drawable.rank_332);
        rankIcons.add(R.drawable.rank_333);
        rankIcons.add(R.drawable.rank_334);
        rankIcons.add(R.drawable.rank_335);
        rankIcons.add(R.drawable.rank_336);
        rankIcons.add(R.drawable.rank_337);
        rankIcons.add(R.drawable.rank_338);
        rankIcons.add(R.drawable.rank_339);
        rankIcons.add(R.drawable.rank_340);

        rankIcons.add(R.drawable.rank_341);
        rankIcons.add(R.drawable.rank_342);
        rankIcons.add(R.drawable.rank_343);
        rankIcons.add(R.drawable.rank_344);
        rankIcons.add(R.drawable.rank_345);
        rankIcons.add(R.drawable.rank_346);
        rankIcons.add(R.drawable.rank_347);
        rankIcons.add(R.drawable.rank_348);
        rankIcons.add(R.drawable.rank_349);
        rankIcons.add(R.drawable.rank_350);

        // rank_351 is at index 350 and serves level 351.
        rankIcons.add(R.drawable.rank_351);
        rankIcons.add(R.drawable.rank_352);
        rankIcons.add(R.drawable.rank_353);
        rankIcons.add(R.drawable.rank_354);
        rankIcons.add(R.drawable.rank_355);
        rankIcons.add(R.drawable.rank_356);
        rankIcons.add(R.drawable.rank_357);
        rankIcons.add(R.drawable.rank_358);
        rankIcons.add(R.drawable.rank_359);
        rankIcons.add(R.drawable.rank_360);

        rankIcons.add(R.drawable.rank_361);
        rankIcons.add(R.drawable.rank_362);
        rankIcons.add(R.drawable.rank_363);
        rankIcons.add(R.drawable.rank_364);
        rankIcons.add(R.drawable.rank_365);
        rankIcons.add(R.drawable.rank_366);
        rankIcons.add(R.drawable.rank_367);
        rankIcons.add(R.drawable.rank_368);
        rankIcons.add(R.drawable.rank_369);
        rankIcons.add(R.drawable.rank_370);

        rankIcons.add(R.drawable.rank_371);
        rankIcons.add(R.drawable.rank_372);
        rankIcons.add(R.drawable.rank_373);
        rankIcons.add(R.drawable.rank_374);
        rankIcons.add(R.drawable.rank_375);
        rankIcons.add(R.drawable.rank_376);
        rankIcons.add(R.drawable.rank_377);
        rankIcons.add(R.drawable.rank_378);
        rankIcons.add(R.drawable.rank_379);
        rankIcons.add(R.drawable.rank_380);

        rankIcons.add(R.drawable.rank_381);
        rankIcons.add(R.drawable.rank_382);
        rankIcons.add(R.drawable.rank_383);
        rankIcons.add(R.drawable.rank_384);
        rankIcons.add(R.drawable.rank_385);
        rankIcons.add(R.drawable.rank_386);
        rankIcons.add(R.drawable.rank_387);
        rankIcons.add(R.drawable.rank_388);
        rankIcons.add(R.drawable.rank_389);
        rankIcons.add(R.drawable.rank_390);

        rankIcons.add(R.drawable.rank_391);
        rankIcons.add(R.drawable.rank_392);
        rankIcons.add(R.drawable.rank_393);
        rankIcons.add(R.drawable.rank_394);
        rankIcons.add(R.drawable.rank_395);
        rankIcons.add(R.drawable.rank_396);
        rankIcons.add(R.drawable.rank_397);
        rankIcons.add(R.drawable.rank_398);
        rankIcons.add(R.drawable.rank_399);
        // The last entry, at index 399, makes the list size 400. Level 400 is therefore the
        // highest level with its own icon, and level 401 or above returns rank_1 through
        // getRankIcon's fallback.
        rankIcons.add(R.drawable.rank_400);
    }

    /**
     * Adds one entry only, so the list has size 1 after getInstance and its sole id is the same
     * one getRankIcon returns for level 1 or any out-of-range level.
     */
    private void initDefaultRankIcons() {
        defaultRankIcons.add(R.drawable.rank_1);
    }

    /**
     * Fixes the colour order that getLightUpIcon's index selects from: 0 orange, 1 red, 2 yellow,
     * 3 blue, 4 green, 5 rose red, 6 cyan, 7 violet. Reordering these lines changes which colour
     * every existing index produces.
     */
    private void initLightUpIcons() {
        lightUpIcons.add(R.drawable.light_up_orange);
        lightUpIcons.add(R.drawable.light_up_red);
        lightUpIcons.add(R.drawable.light_up_yellow);
        lightUpIcons.add(R.drawable.light_up_blue);
        lightUpIcons.add(R.drawable.light_up_green);
        lightUpIcons.add(R.drawable.light_up_rose_red);
        lightUpIcons.add(R.drawable.light_up_cyan);
        lightUpIcons.add(R.drawable.light_up_violet);
    }

    /**
     * Takes a 0-based index into the eight light-up ids, unlike getRankIcon's 1-based level, and
     * does no clamping. An index of 8 or more throws IllegalArgumentException with the index in
     * the message. A negative index passes this check, so ArrayList.get throws
     * IndexOutOfBoundsException instead.
     */
    public int getLightUpIcon(int num) {
        if (num >= lightUpIcons.size()) {
            throw new IllegalArgumentException("没有此动画:" + num);
        }
        // For example, num 3 returns the light_up_blue id and num 7 returns light_up_violet.
        return lightUpIcons.get(num);
    }
}

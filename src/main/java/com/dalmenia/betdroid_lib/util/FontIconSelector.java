/*
 * Maps an integer sport id to a single icon character and loads a typeface once from the app's
 * assets, so callers get both the text (getSportCharAsString) and the font to draw it in
 * (getUsedTypeface). getSportChar compares the id against the id field of each Sports constant in
 * turn and returns a fixed char, with a default char for any id that matches none. The typeface is
 * stored in a static field on the first request and the same instance is returned on every later
 * call. The private constructor blocks instantiation, so the class is used only through its static
 * methods.
 */
package com.dalmenia.betdroid_lib.util;

import android.content.Context;
import android.graphics.Typeface;

import com.dalmenia.betdroid_lib.Sports;

public class FontIconSelector {

    /**
     * Shared by every caller and null until the first getUsedTypeface call; no method clears it,
     * so once loaded it stays set for the life of the process.
     */
    private static Typeface usedTypeFace;

    /**
     * Each comparison reads a Sports constant's id field at call time. Unlike switch labels, these
     * ids therefore need not be compile-time constants. The first equal id decides the result, so
     * if two constants ever shared an id, the earlier branch would win and the later one could
     * never be reached. An id that matches nothing, such as an unknown or unset value, goes to the
     * final else branch.
     */
    private static char getSportChar(final int sportId) {
        // Branches are checked top to bottom in a roughly alphabetical order, so lookup cost grows
        // with a sport's position in the chain and the fallback pays for every comparison.
        if (sportId == Sports.AmericanFootball.id) {
            return (char) 0xe904;
        } else if (sportId == Sports.Archery.id) {
            return (char) 0xe905;
        } else if (sportId == Sports.Athletics.id) {
            return (char) 0xe906;
        } else if (sportId == Sports.AussieRules.id) {
            return (char) 0xe907;
        } else if (sportId == Sports.Badminton.id) {
            return (char) 0xe909;
        } else if (sportId == Sports.Bandy.id) {
            return (char) 0xe90a;
        } else if (sportId == Sports.Baseball.id) {
            return (char) 0xe90b;
        } else if (sportId == Sports.Basketball.id) {
            return (char) 0xe90c;
        } else if (sportId == Sports.BeachHandball.id) {
            return (char) 0xe90d;
        } else if (sportId == Sports.BeachSoccer.id) {
            return (char) 0xe90e;
        } else if (sportId == Sports.BeachVolleyball.id) {
            return (char) 0xe90f;
        } else if (sportId == Sports.Biathlon.id) {
            return (char) 0xe910;
        } else if (sportId == Sports.Bobsleigh.id) {
            return (char) 0xe911;
        } else if (sportId == Sports.Bowls.id) {
            return (char) 0xe912;
        } else if (sportId == Sports.Boxing.id) {
            return (char) 0xe913;
        } else if (sportId == Sports.Canoeing.id) {
            return (char) 0xe917;
        } else if (sportId == Sports.Chess.id) {
            return (char) 0xe920;
        } else if (sportId == Sports.CombatSports.id) {
            return (char) 0xe921;
        } else if (sportId == Sports.Cricket.id) {
            return (char) 0xe925;
        } else if (sportId == Sports.CrossCountry.id) {
            return (char) 0xe926;
        } else if (sportId == Sports.Curling.id) {
            return (char) 0xe928;
        } else if (sportId == Sports.Cycling.id) {
            return (char) 0xe929;
        } else if (sportId == Sports.Darts.id) {
            return (char) 0xe92a;
        } else if (sportId == Sports.Diving.id) {
            return (char) 0xe92b;
        } else if (sportId == Sports.ESports.id) {
            return (char) 0xe92c;
        } else if (sportId == Sports.Entertainment.id) {
            return (char) 0xe92f;
        } else if (sportId == Sports.Equestrian.id) {
            return (char) 0xe930;
        } else if (sportId == Sports.Fencing.id) {
            return (char) 0xe932;
        } else if (sportId == Sports.FigureSkating.id) {
            return (char) 0xe933;
        } else if (sportId == Sports.Financial.id) {
            return (char) 0xe934;
        } else if (sportId == Sports.Fistball.id) {
            return (char) 0xe935;
        } else if (sportId == Sports.Floorball.id) {
            return (char) 0xe936;
        } else if (sportId == Sports.FormulaOne.id) {
            return (char) 0xe937;
        } else if (sportId == Sports.FreestyleSkiing.id) {
            return (char) 0xe939;
        } else if (sportId == Sports.Futsal.id) {
            return (char) 0xe93a;
        } else if (sportId == Sports.GaelicSports.id) {
            return (char) 0xe93b;
        } else if (sportId == Sports.Golf.id) {
            return (char) 0xe9a2;
        } else if (sportId == Sports.Greyhounds.id) {
            return (char) 0xe9a3;
        } else if (sportId == Sports.Gymnastics.id) {
            return (char) 0xe9a4;
        } else if (sportId == Sports.Handball.id) {
            return (char) 0xe9a5;
        } else if (sportId == Sports.Hockey.id) {
            return (char) 0xe9a6;
        } else if (sportId == Sports.HorseRacing.id) {
            return (char) 0xe9a7;
        } else if (sportId == Sports.IceHockey.id) {
            return (char) 0xe9a8;
        } else if (sportId == Sports.IndoorSoccer.id) {
            return (char) 0xe9ad;
        } else if (sportId == Sports.Lacrosse.id) {
            return (char) 0xe9ae;
        } else if (sportId == Sports.Luge.id) {
            return (char) 0xe9b1;
        } else if (sportId == Sports.ModernPentathlon.id) {
            return (char) 0xe9b3;
        } else if (sportId == Sports.Motocross.id) {
            return (char) 0xe9b4;
        } else if (sportId == Sports.Motorbikes.id) {
            return (char) 0xe9b5;
        } else if (sportId == Sports.Motorsport.id) {
            // Motorsport and Motorsports are separate constants with separate branches and
            // different chars, so they stay distinct only as long as their ids differ.
            return (char) 0xe9b6;
        } else if (sportId == Sports.Motorsports.id) {
            return (char) 0xe9b7;
        } else if (sportId == Sports.Nascar.id) {
            return (char) 0xe9b8;
        } else if (sportId == Sports.Netball.id) {
            return (char) 0xe9b9;
        } else if (sportId == Sports.NordicCombined.id) {
            return (char) 0xe9ba;
        } else if (sportId == Sports.NordicSki.id) {
            return (char) 0xe9bb;
        } else if (sportId == Sports.OlympicsSpecials.id) {
            return (char) 0xe9bc;
        } else if (sportId == Sports.Padel.id) {
            return (char) 0xe9bd;
        } else if (sportId == Sports.Pelota.id) {
            return (char) 0xe9be;
        } else if (sportId == Sports.Petanque.id) {
            return (char) 0xe9c0;
        } else if (sportId == Sports.Poker.id) {
            return (char) 0xe9c1;
        } else if (sportId == Sports.Politics.id) {
            return (char) 0xe9c2;
        } else if (sportId == Sports.Pool.id) {
            return (char) 0xe9c3;
        } else if (sportId == Sports.Rally.id) {
            return (char) 0xe9ca;
        } else if (sportId == Sports.RinkHockey.id) {
            return (char) 0xe9cb;
        } else if (sportId == Sports.Rowing.id) {
            // Rugby is tested before RugbyLeague and RugbyUnion, and each of the three returns its
            // own char; the chars need not rise in the same order as the branches.
            return (char) 0xe9cc;
        } else if (sportId == Sports.Rugby.id) {
            return (char) 0xe9cf;
        } else if (sportId == Sports.RugbyLeague.id) {
            return (char) 0xe9cd;
        } else if (sportId == Sports.RugbyUnion.id) {
            return (char) 0xe9ce;
        } else if (sportId == Sports.Sailing.id) {
            return (char) 0xe9d0;
        } else if (sportId == Sports.Schwingen.id) {
            return (char) 0xea17;
        } else if (sportId == Sports.Shooting.id) {
            return (char) 0xea18;
        } else if (sportId == Sports.ShowJumping.id) {
            return (char) 0xea19;
        } else if (sportId == Sports.Skeleton.id) {
            return (char) 0xea1a;
        } else if (sportId == Sports.Skiing.id) {
            return (char) 0xea1b;
        } else if (sportId == Sports.SkiJumping.id) {
            return (char) 0xea1c;
        } else if (sportId == Sports.Snooker.id) {
            return (char) 0xea1d;
        } else if (sportId == Sports.Snowboarding.id) {
            // Football sits here between Snowboarding and Softball rather than in alphabetical
            // position; its place in the chain matters only if its id ever collided with another
            // constant's id.
            return (char) 0xea1e;
        } else if (sportId == Sports.Football.id) {
            return (char) 0xea1f;
        } else if (sportId == Sports.Softball.id) {
            return (char) 0xea20;
        } else if (sportId == Sports.Specials.id) {
            return (char) 0xea21;
        } else if (sportId == Sports.SpeedSkating.id) {
            return (char) 0xea22;
        } else if (sportId == Sports.Speedway.id) {
            return (char) 0xea23;
        } else if (sportId == Sports.Squash.id) {
            return (char) 0xea25;
        } else if (sportId == Sports.Swimming.id) {
            return (char) 0xea26;
        } else if (sportId == Sports.TableSoccer.id) {
            return (char) 0xea27;
        } else if (sportId == Sports.TableTennis.id) {
            return (char) 0xea28;
        } else if (sportId == Sports.TenPinBowling.id) {
            return (char) 0xea29;
        } else if (sportId == Sports.Tennis.id) {
            return (char) 0xea2a;
        } else if (sportId == Sports.Triathlon.id) {
            return (char) 0xea6c;
        } else if (sportId == Sports.Trotting.id) {
            return (char) 0xea6d;
        } else if (sportId == Sports.Volleyball.id) {
            return (char) 0xea73;
        } else if (sportId == Sports.WaterPolo.id) {
            return (char) 0xea74;
        } else if (sportId == Sports.Weightlifting.id) {
            return (char) 0xea75;
        } else if (sportId == Sports.Wrestling.id) {
            return (char) 0xea76;
        } else {
            // The fallback for every unmatched id means the lookup never fails: callers always get
            // exactly one character, never null or an empty value.
            return (char) 0xe6ce;
        }
    }

    /**
     * Only the first call uses the context, to reach the asset "fonts/client_font.ttf", so later
     * calls return the cached typeface whatever context they pass. A context is needed only until
     * the cache is filled.
     */
    public static Typeface getUsedTypeface(final Context context) {
        if (usedTypeFace == null) {
            usedTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/client_font.ttf");
        }
        return usedTypeFace;
    }

    /**
     * Throwing AssertionError stops creation even through reflection, not just through normal
     * code, which the private modifier alone would not prevent.
     */
    private FontIconSelector() throws AssertionError {
        throw new AssertionError();
    }

    /**
     * Wraps the looked-up char in a String of length one; for example, an unknown id yields the
     * one-character fallback string, never an empty string.
     */
    public static String getSportCharAsString(final int sportId) {
        return Character.toString(getSportChar(sportId));
    }
}

/*
 * Maps numeric sport ids to enum constants, and each constant carries a SportMeasures value and a
 * SportLiveAlerts value chosen for that sport. A static block builds MAP once, at class load, from
 * the id of every constant. getSportByID reads MAP and falls back to Unknown when the id is null
 * or has no constant. Several constants share the same measures or alerts value, so those fields
 * group sports rather than identify them.
 */
package com.dalmenia.betdroid_lib;

import com.dalmenia.betdroid_lib.live_alerts.SportLiveAlerts;
import com.dalmenia.betdroid_lib.search.SportMeasures;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Ids are unique but not contiguous: 1 to 3, 8, 19 and 20 have no constant, so getSportByID(8L)
 * returns Unknown. Unknown itself holds id 0, so a lookup of 0 also yields Unknown, but it gets
 * there through the map.
 */
public enum Sports {
	Unknown(0, SportMeasures.leagues, SportLiveAlerts.NONE),
	Football(4, SportMeasures.leagues, SportLiveAlerts.SOCCER_ALERTS),
	Tennis(5, SportMeasures.tennisTournaments, SportLiveAlerts.TENNIS_ALERTS),
	FormulaOne(6, SportMeasures.races, SportLiveAlerts.FORMULA1_ALERTS),
	Basketball(7, SportMeasures.leagues, SportLiveAlerts.BASKETBALL_ALERTS),
	Skiing(9, SportMeasures.competitions, SportLiveAlerts.NONE),
	Cycling(10, SportMeasures.races, SportLiveAlerts.NONE),
	AmericanFootball(11, SportMeasures.leagues, SportLiveAlerts.AMERICAN_FOOTBALL_ALERTS),
	IceHockey(12, SportMeasures.leagues, SportLiveAlerts.ICE_HOCKEY_ALERTS),
	Golf(13, SportMeasures.tournaments, SportLiveAlerts.NONE),
	NordicSki(14, SportMeasures.races, SportLiveAlerts.NONE),
	Motorsports(15, SportMeasures.races, SportLiveAlerts.NONE),
	Handball(16, SportMeasures.leagues, SportLiveAlerts.NONE),
	Athletics(17, SportMeasures.competitions, SportLiveAlerts.NONE),
	Volleyball(18, SportMeasures.leagues, SportLiveAlerts.VOLEYBALL_ALERTS),
	Rugby(21, SportMeasures.leagues, SportLiveAlerts.NONE),
	Cricket(22, SportMeasures.leagues, SportLiveAlerts.NONE),
	Baseball(23, SportMeasures.leagues, SportLiveAlerts.NONE),
	Boxing(24, SportMeasures.tournaments, SportLiveAlerts.NONE),
	Specials(25, SportMeasures.events, SportLiveAlerts.NONE),
	OlympicsSpecials(26, SportMeasures.competitions, SportLiveAlerts.NONE),
	Bandy(27, SportMeasures.leagues, SportLiveAlerts.NONE),
	Floorball(28, SportMeasures.leagues, SportLiveAlerts.NONE),
	HorseRacing(29, SportMeasures.races, SportLiveAlerts.NONE),
	Trotting(30, SportMeasures.races, SportLiveAlerts.NONE),
	RugbyLeague(31, SportMeasures.leagues, SportLiveAlerts.NONE),
	RugbyUnion(32, SportMeasures.leagues, SportLiveAlerts.NONE),
	Snooker(33, SportMeasures.tournaments, SportLiveAlerts.NONE),
	Darts(34, SportMeasures.tournaments, SportLiveAlerts.NONE),
	Bowls(35, SportMeasures.tournaments, SportLiveAlerts.NONE),
	AussieRules(36, SportMeasures.leagues, SportLiveAlerts.NONE),
	Greyhounds(37, SportMeasures.races, SportLiveAlerts.NONE),
	Pool(38, SportMeasures.tournaments, SportLiveAlerts.NONE),
	Nascar(39, SportMeasures.races, SportLiveAlerts.NONE),
	Motorbikes(40, SportMeasures.races, SportLiveAlerts.NONE),
	Motorsport(41, SportMeasures.races, SportLiveAlerts.NONE),
	Speedway(42, SportMeasures.races, SportLiveAlerts.NONE),
	Rally(43, SportMeasures.races, SportLiveAlerts.NONE),
	Badminton(44, SportMeasures.tournaments, SportLiveAlerts.NONE),
	CombatSports(45, SportMeasures.tournaments, SportLiveAlerts.NONE),
	Equestrian(46, SportMeasures.races, SportLiveAlerts.NONE),
	Fistball(47, SportMeasures.tournaments, SportLiveAlerts.NONE),
	GaelicSports(48, SportMeasures.tournaments, SportLiveAlerts.NONE),
	Hockey(49, SportMeasures.leagues, SportLiveAlerts.NONE),
	Squash(50, SportMeasures.tournaments, SportLiveAlerts.NONE),
	Swimming(51, SportMeasures.races, SportLiveAlerts.NONE),
	WaterPolo(52, SportMeasures.leagues, SportLiveAlerts.NONE),
	Softball(53, SportMeasures.tournaments, SportLiveAlerts.NONE),
	Sailing(54, SportMeasures.races, SportLiveAlerts.NONE),
	Rowing(55, SportMeasures.races, SportLiveAlerts.NONE),
	TableTennis(56, SportMeasures.tournaments, SportLiveAlerts.NONE),
	Weightlifting(57, SportMeasures.competitions, SportLiveAlerts.NONE),
	Archery(58, SportMeasures.tournaments, SportLiveAlerts.NONE),
	Gymnastics(59, SportMeasures.competitions, SportLiveAlerts.NONE),
	Entertainment(60, SportMeasures.leagues, SportLiveAlerts.NONE),
	Politics(61, SportMeasures.leagues, SportLiveAlerts.NONE),
	Financial(62, SportMeasures.leagues, SportLiveAlerts.NONE),
	BeachVolleyball(63, SportMeasures.tournaments, SportLiveAlerts.BEACH_VOLEYBALL_ALERTS),
	Biathlon(64, SportMeasures.competitions, SportLiveAlerts.NONE),
	Bobsleigh(65, SportMeasures.competitions, SportLiveAlerts.NONE),
	Canoeing(66, SportMeasures.competitions, SportLiveAlerts.NONE),
	Chess(67, SportMeasures.tournaments, SportLiveAlerts.NONE),
	Curling(68, SportMeasures.tournaments, SportLiveAlerts.NONE),
	FigureSkating(69, SportMeasures.tournaments, SportLiveAlerts.NONE),
	Futsal(70, SportMeasures.leagues, SportLiveAlerts.NONE),
	IndoorSoccer(71, SportMeasures.leagues, SportLiveAlerts.NONE),
	Luge(72, SportMeasures.competitions, SportLiveAlerts.NONE),
	Netball(73, SportMeasures.competitions, SportLiveAlerts.NONE),
	Pelota(74, SportMeasures.tournaments, SportLiveAlerts.NONE),
	Petanque(75, SportMeasures.tournaments, SportLiveAlerts.NONE),
	Poker(76, SportMeasures.tournaments, SportLiveAlerts.NONE),
	RinkHockey(77, SportMeasures.tournaments, SportLiveAlerts.NONE),
	Fencing(78, SportMeasures.competitions, SportLiveAlerts.NONE),
	Shooting(79, SportMeasures.events, SportLiveAlerts.NONE),
	ShowJumping(80, SportMeasures.competitions, SportLiveAlerts.NONE),
	Skeleton(81, SportMeasures.competitions, SportLiveAlerts.NONE),
	Snowboarding(82, SportMeasures.competitions, SportLiveAlerts.NONE),
	SpeedSkating(83, SportMeasures.competitions, SportLiveAlerts.NONE),
	Triathlon(84, SportMeasures.competitions, SportLiveAlerts.NONE),
	TenPinBowling(85, SportMeasures.competitions, SportLiveAlerts.NONE),
	FreestyleSkiing(86, SportMeasures.competitions, SportLiveAlerts.NONE),
	Padel(87, SportMeasures.tournaments, SportLiveAlerts.NONE),
	Lacrosse(88, SportMeasures.leagues, SportLiveAlerts.NONE),
	Schwingen(89, SportMeasures.competitions, SportLiveAlerts.NONE),
	TableSoccer(90, SportMeasures.tournaments, SportLiveAlerts.NONE),
	Motocross(91, SportMeasures.races, SportLiveAlerts.NONE),
	Diving(92, SportMeasures.competitions, SportLiveAlerts.NONE),
	BeachSoccer(93, SportMeasures.tournaments, SportLiveAlerts.NONE),
	CrossCountry(94, SportMeasures.competitions, SportLiveAlerts.NONE),
	SkiJumping(95, SportMeasures.competitions, SportLiveAlerts.NONE),
	NordicCombined(96, SportMeasures.competitions, SportLiveAlerts.NONE),
	BeachHandball(97, SportMeasures.events, SportLiveAlerts.NONE),
	ModernPentathlon(98, SportMeasures.events, SportLiveAlerts.NONE),
	Wrestling(99, SportMeasures.events, SportLiveAlerts.NONE),
	ESports(100, SportMeasures.esportTournaments, SportLiveAlerts.NONE);

	/**
	 * Keyed by boxed id and wrapped as unmodifiable after the static block, so callers can read
	 * entries but cannot put or remove them.
	 */
	public static final Map<Integer, Sports> MAP;
	static {
		final Sports[] values = Sports.values();
		// IdentityHashMap compares keys with == rather than equals, so a lookup finds an entry
		// only when its key boxes to the very Integer instance stored here. Autoboxing reuses
		// cached Integer objects for values from -128 to 127, and every id here lies between 0 and
		// 100, so put and get meet on the same instance. The map is sized to the number of
		// constants.
		final IdentityHashMap<Integer, Sports> map = new IdentityHashMap<Integer, Sports>(values.length);
		for (Sports sport : values) {
			map.put(sport.id, sport);
		}
		// Only this wrapped view escapes; the mutable map stays local to the static block.
		MAP = Collections.unmodifiableMap(map);
	}

	/**
	 * Returns the constant whose id matches, or Unknown for null or an unmatched id, so callers
	 * never get null. intValue keeps only the low 32 bits, so 4294967300L (2^32 + 4) is read as 4
	 * and resolves to Football, while -1L gives -1, which has no entry and yields Unknown.
	 */
	public static Sports getSportByID(Long sportId) {
		if (sportId != null && MAP.containsKey(sportId.intValue())) {
			return MAP.get(sportId.intValue());
		}
		return Unknown;
	}

	/**
	 * This is the key stored in MAP and matched by getSportByID, so it must stay unique across
	 * constants: a repeated id would leave only the later-declared constant in the map.
	 */
	public final int id;
	
	/**
	 * Taken from SportMeasures for each constant, and many sports share one value such as
	 * SportMeasures.leagues.
	 */
	public final SportMeasures measures;
	
	/**
	 * SportLiveAlerts.NONE for most sports; only Football, Tennis, FormulaOne, Basketball,
	 * AmericanFootball, IceHockey, Volleyball and BeachVolleyball get a specific value.
	 */
	public final SportLiveAlerts liveAlerts;

	Sports(int id, SportMeasures measures, SportLiveAlerts sportLiveAlerts) {
		this.id = id;
		this.measures = measures;
		this.liveAlerts = sportLiveAlerts;
	}
}

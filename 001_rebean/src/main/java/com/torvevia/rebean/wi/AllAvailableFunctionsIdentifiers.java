/*
 * Collects the numeric identifiers of the built-in functions as int constants; as interface fields
 * they are implicitly public, static and final, and any class implementing the interface can use
 * them unqualified. The values are plain ints with no type of their own, so the compiler will not
 * stop one being passed where some other int code is expected. Through ID_YEAR the constants are
 * sorted by name, and their values lie between 265 and 510 in no single order.
 */
package com.torvevia.rebean.wi;

public abstract interface AllAvailableFunctionsIdentifiers
{
  public static final int ID_ABS = 316;
  public static final int ID_ASC = 473;
  /**
   * ID_AVERAGE, ID_COUNT, ID_MAX, ID_MIN, ID_PERCENTAGE and ID_SUM take the consecutive values 265
   * to 270. These form a separate number space from the AggregationFunction and Calculation codes:
   * SUM is 270 here, 2 in AggregationFunction and 3 in Calculation, so
   * AggregationFunction.fromInt(270), for example, returns null.
   */
  public static final int ID_AVERAGE = 265;
  /**
   * ID_CEIL at 318 through ID_YEAR at 357 form a run with no gaps whose value order matches the
   * name order, so within that run the next name down has the next number up; the other values in
   * this block are interleaved.
   */
  public static final int ID_CEIL = 318;
  public static final int ID_CHAR = 474;
  public static final int ID_COLUMNNUMBER = 507;
  public static final int ID_CONCATENATION = 472;
  public static final int ID_CONNECTION = 488;
  public static final int ID_COS = 493;
  public static final int ID_COUNT = 266;
  public static final int ID_CURRENTDATE = 297;
  public static final int ID_CURRENTTIME = 298;
  public static final int ID_CURRENTUSER = 319;
  public static final int ID_DATAPROVIDER = 463;
  public static final int ID_DATAPROVIDERSQL = 489;
  public static final int ID_DAYNAME = 320;
  public static final int ID_DAYNUMBEROFMONTH = 321;
  public static final int ID_DAYNUMBEROFWEEK = 322;
  public static final int ID_DAYNUMBEROFYEAR = 323;
  public static final int ID_DAYSBETWEEN = 324;
  public static final int ID_DOCUMENTAUTHOR = 293;
  public static final int ID_DOCUMENTDATE = 295;
  public static final int ID_DOCUMENTNAME = 294;
  public static final int ID_DOCUMENTPARTIALLYREFRESHED = 325;
  public static final int ID_DOCUMENTTIME = 296;
  public static final int ID_DRILLFILTERS = 292;
  public static final int ID_EUROCONVERTFROM = 478;
  public static final int ID_EUROCONVERTTO = 479;
  public static final int ID_EUROFROMROUNDERROR = 476;
  /**
   * ID_EUROFTOROUNDERROR and ID_EUROTOROUNDERROR both hold 477, so comparing an id against them
   * cannot distinguish the two names, and a switch cannot list both as case labels because
   * duplicate labels do not compile.
   */
  public static final int ID_EUROFTOROUNDERROR = 477;
  public static final int ID_EUROTOROUNDERROR = 477;
  public static final int ID_EVEN = 481;
  public static final int ID_EXP = 326;
  public static final int ID_FACT = 327;
  public static final int ID_FILL = 500;
  public static final int ID_FLOOR = 328;
  public static final int ID_FORMATDATE = 329;
  public static final int ID_FORMATNUMBER = 330;
  public static final int ID_GETLOCALE = 465;
  public static final int ID_IF = 282;
  public static final int ID_INITCAP = 470;
  public static final int ID_ISDATE = 331;
  public static final int ID_ISERROR = 332;
  public static final int ID_ISLOGICAL = 482;
  public static final int ID_ISNULL = 309;
  public static final int ID_ISNUMBER = 333;
  public static final int ID_ISSTRING = 334;
  public static final int ID_ISTIME = 335;
  public static final int ID_LASTDAYOFMONTH = 484;
  public static final int ID_LASTDAYOFWEEK = 485;
  public static final int ID_LASTEXECUTIONDATE = 299;
  public static final int ID_LASTEXECUTIONTIME = 300;
  public static final int ID_LASTPRINTDATE = 486;
  public static final int ID_LEFT = 336;
  public static final int ID_LEFTPAD = 466;
  public static final int ID_LEFTTRIM = 337;
  public static final int ID_LENGTH = 310;
  public static final int ID_LINENUMBER = 506;
  public static final int ID_LN = 338;
  public static final int ID_LOG = 339;
  public static final int ID_LOG10 = 496;
  public static final int ID_LOWER = 468;
  public static final int ID_MATCH = 340;
  public static final int ID_MAX = 267;
  public static final int ID_MIN = 268;
  public static final int ID_MOD = 341;
  public static final int ID_MONTH = 342;
  public static final int ID_MONTHNUMBEROFYEAR = 343;
  public static final int ID_MONTHSBETWEEN = 344;
  public static final int ID_NAMEOF = 291;
  public static final int ID_NUMBEROFDATAPROVIDERS = 491;
  public static final int ID_NUMBEROFPAGES = 510;
  public static final int ID_NUMBEROFROWS = 492;
  public static final int ID_ODD = 480;
  public static final int ID_PAGE = 509;
  public static final int ID_PERCENTAGE = 269;
  public static final int ID_PERCENTILE = 365;
  public static final int ID_POS = 475;
  public static final int ID_POWER = 345;
  public static final int ID_PREVIOUS = 366;
  public static final int ID_QUARTER = 346;
  public static final int ID_RANK = 503;
  public static final int ID_RELATIVEDATE = 347;
  public static final int ID_REPFORMULA = 464;
  public static final int ID_REPLACE = 348;
  public static final int ID_REPORTFILTER = 487;
  public static final int ID_RIGHT = 349;
  public static final int ID_RIGHTPAD = 467;
  public static final int ID_RIGHTTRIM = 350;
  public static final int ID_ROUND = 315;
  public static final int ID_RUNNINGAVERAGE = 362;
  public static final int ID_RUNNINGCOUNT = 363;
  public static final int ID_RUNNINGMAX = 360;
  public static final int ID_RUNNINGMIN = 361;
  public static final int ID_RUNNINGPRODUCT = 364;
  public static final int ID_RUNNINGSUM = 359;
  public static final int ID_SIGN = 483;
  public static final int ID_SIN = 494;
  public static final int ID_SQRT = 351;
  public static final int ID_STDDEV = 508;
  public static final int ID_SUBSTR = 312;
  public static final int ID_SUM = 270;
  public static final int ID_TAN = 495;
  public static final int ID_TODATE = 352;
  public static final int ID_TONUMBER = 353;
  public static final int ID_TRIM = 311;
  public static final int ID_TRUNCATE = 354;
  public static final int ID_UNIQUENAMEOF = 290;
  public static final int ID_UNIVERSENAME = 490;
  public static final int ID_UPPER = 469;
  public static final int ID_USERRESPONSE = 355;
  public static final int ID_WEEK = 356;
  public static final int ID_WORDCAP = 471;
  public static final int ID_YEAR = 357;
  /**
   * From ID_ROWINDEX on, the constants are declared in ascending order of value from 511 to 553,
   * with gaps at 520, 539, 544 to 546, 551 and 552. A new identifier can be appended here, but its
   * value has to be checked against the whole interface first, because nothing stops two names
   * from sharing a number, as 477 shows.
   */
  public static final int ID_ROWINDEX = 511;
  public static final int ID_STDDEVP = 512;
  public static final int ID_VAR = 513;
  public static final int ID_VARP = 514;
  public static final int ID_MEDIAN = 515;
  public static final int ID_URLENCODE = 516;
  public static final int ID_HTMLENCODE = 517;
  public static final int ID_GETCONTENTLOCALE = 518;
  public static final int ID_NOFILTER = 519;
  public static final int ID_PRODUCT = 521;
  public static final int ID_FIRST = 522;
  public static final int ID_LAST = 523;
  public static final int ID_THEN = 524;
  public static final int ID_ELSE = 525;
  public static final int ID_ELSEIF = 526;
  public static final int ID_REFVALUE = 527;
  public static final int ID_FORCEMERGE = 528;
  public static final int ID_DATAPROVIDERTYPE = 529;
  public static final int ID_ISPROMPTANSWERED = 530;
  public static final int ID_DATAPROVIDERKEYDATE = 531;
  public static final int ID_LASTEXECUTIONDURATION = 532;
  public static final int ID_REPORTNAME = 533;
  public static final int ID_MODE = 534;
  public static final int ID_INDEX = 535;
  public static final int ID_BLOCKNAME = 536;
  public static final int ID_DATAPROVIDERKEYDATECAPTION = 537;
  public static final int ID_NODRILLFILTER = 538;
  public static final int ID_REFVALUEDATE = 540;
  public static final int ID_DOCUMENTCREATIONDATE = 541;
  public static final int ID_DOCUMENTCREATIONTIME = 542;
  public static final int ID_INTERPOLATION = 543;
  public static final int ID_QUERYSUMMARY = 547;
  public static final int ID_PROMPTSUMMARY = 548;
  public static final int ID_REPORTFILTERSUMMARY = 549;
  public static final int ID_REFVALUEUSERRESPONSE = 550;
  public static final int ID_GETLOCALIZED = 553;
}

package jz.jingshi.firstpage.fragment3.custom;

/**
 * Order of the sorted customer list; CustomerFragment only declares it.
 */
public class PinyinComparator {
}

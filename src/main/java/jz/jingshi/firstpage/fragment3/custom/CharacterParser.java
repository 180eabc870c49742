package jz.jingshi.firstpage.fragment3.custom;

/**
 * Hanzi-to-pinyin parser of the customer list; CustomerFragment only declares it.
 */
public class CharacterParser {
}

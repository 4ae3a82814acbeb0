/*
 * Names the five enchantment kinds used by the enchant API's tool and book methods.
 */
package de.branotor.progressionapi.enchant;

public enum EnchantType {
    MENDING,
    LUCKY_DROP,
    CAREFUL_HARVEST,
    TIMBER,
    NACHWUCHS
}

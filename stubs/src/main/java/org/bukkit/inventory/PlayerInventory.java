// Stand-in for the Bukkit API, not the real one: only what ProgressionAPI calls.
package org.bukkit.inventory;

import java.util.HashMap;

public class PlayerInventory {

    private final ItemStack[] slots = new ItemStack[36];

    /** Tops up similar stacks first, then fills empty slots; returns what did not fit by argument index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            ItemStack item = items[i];
            int rest = item.getAmount();
            for (int pass = 0; pass < 2 && rest > 0; pass++) {
                for (int s = 0; s < slots.length && rest > 0; s++) {
                    if (pass == 0 ? !item.isSimilar(slots[s]) : slots[s] != null) continue;
                    if (slots[s] == null) {
                        slots[s] = item.clone();
                        slots[s].setAmount(0);
                    }
                    int put = Math.min(rest, item.getMaxStackSize() - slots[s].getAmount());
                    slots[s].setAmount(slots[s].getAmount() + put);
                    rest -= put;
                }
            }
            if (rest > 0) {
                ItemStack l = item.clone();
                l.setAmount(rest);
                left.put(i, l);
            }
        }
        return left;
    }

    /** Copies of the 36 slots; null where empty. */
    public ItemStack[] getContents() {
        ItemStack[] out = new ItemStack[slots.length];
        for (int s = 0; s < slots.length; s++) {
            out[s] = slots[s] == null ? null : slots[s].clone();
        }
        return out;
    }
}

// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);

    private final Item item;
    private CompoundTag tag;

    public ItemStack(Item item) { this.item = item; }

    public Item m_41720_() { return item; }
    public boolean m_41619_() { return item == null; }

    public CompoundTag m_41784_() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    /**
     * Writes only the id, unlike Minecraft, which also saves Count and the tag.
     */
    public CompoundTag m_41739_(CompoundTag out) {
        out.putString("id", String.valueOf(ForgeRegistries.ITEMS.getKey(item)));
        return out;
    }

    public ItemStack m_41777_() {
        ItemStack copy = new ItemStack(item);
        copy.tag = tag == null ? null : tag.copy();
        return copy;
    }
}

package com.vv51.vvlive.ui.show.msgcache;

public class CountCache extends SlotCache {

	@Override
	public boolean canPass(int slotType) {
		// Only the scheduler's own check applies, and out-of-range or unregistered types pass.
		if (slotType >= 0 && slotType < slots.length && slots[slotType] != null) {
			return slots[slotType].canDispatch();
		}
		return true;
	}

}

/*
 * Round-trips one cart row through the repository. After the database holder is initialised with
 * the application, a row is inserted, loaded back by product id, counted, and removed with
 * deleteInList.
 */
package com.evnelia.mm.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import com.evnelia.mm.db.manager.CartItemRepositoryProvider;
import com.evnelia.mm.db.manager.DatabaseHolder;
import com.evnelia.mm.db.model.CartItem;
import com.evnelia.mm.db.repository.CartItemRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CartItemRepositoryTest {

    @Test
    public void cartRowsAreKeptByProductId() {
        DatabaseHolder.init(RuntimeEnvironment.getApplication());
        CartItemRepository repository = CartItemRepositoryProvider.getRepository();
        // Empties the table first, so a count of one reflects only this row.
        repository.deleteAll();

        // Product id 7 is the key for load. The ninth argument reads back as priceLen 10 and the
        // last as number 20.
        repository.insert(new CartItem(7L, "phone", "http://img/7", 100, 40, 3, 21, 0, 10, true, 20));
        CartItem row = repository.load(7L);

        assertEquals("phone", row.getTitle());
        assertEquals(Integer.valueOf(10), row.getPriceLen());
        assertEquals(Integer.valueOf(20), row.getNumber());
        assertEquals(1, repository.count());

        repository.deleteInList(Collections.singletonList(row));
        assertEquals(0, repository.count());
        assertNull(repository.load(7L));
    }
}

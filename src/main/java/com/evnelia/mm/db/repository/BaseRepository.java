package com.evnelia.mm.db.repository;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

/**
 * Raw and unchecked warnings are suppressed because the constructor accepts a raw AbstractDao and
 * casts it to the typed field.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class BaseRepository<T, K> {

	/** DAO that all operations of this repository delegate to. */
	private AbstractDao<T, K> dao;

	// Takes a raw DAO so subclasses can pass their generated DAO directly; a DAO whose entity or
	// key type differs from T and K is not caught here.
	public BaseRepository(AbstractDao object) {
		this.dao = (AbstractDao<T, K>) object;
	}

	/** Inserts the given entity into the database. */
	public void insert(T t) {
		dao.insert(t);
	}

	/**
	 * Inserts the given entities into the database inside a transaction. The given
	 * entities must have different primary keys (if a key is already assigned
	 * to an entity, it is an error inserting the entity again).
	 */
	public void insertAll(List<T> lists) {
		dao.insertInTx(lists);
	}

	/**
	 * Inserts the given entities into the database inside a transaction. Uses an
	 * "insert or replace" statement, which will overwrite entities having the same primary key.
	 */
	public void insertOrReplaceAll(List<T> lists) {
		dao.insertOrReplaceInTx(lists);
	}

	/** Deletes the given entities in the list from the database inside a transaction. */
	public void deleteInList(List<T> lists) {
		dao.deleteInTx(lists);
	}

	/** Deletes all entities from the database. All entities cached in the current identity scope will be detached. */
	public void deleteAll() {
		dao.deleteAll();
	}

	/** Updates the given entity in the database. */
	public void update(T t) {
		dao.update(t);
	}

	/** Updates the given entities in the database inside a transaction. */
	public void update(List<T> lists) {
		dao.updateInTx(lists);
	}

	/** Loads the entity with the given primary key. */
	public T load(K k) {
		return dao.load(k);
	}

	/** Loads all available entities from the database. */
	public List<T> loadAll() {
		return dao.loadAll();
	}

	/** Counts all entities. */
	public long count() {
		return dao.count();
	}
}

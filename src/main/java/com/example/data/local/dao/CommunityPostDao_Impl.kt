/*
 * Implements CommunityPostDao directly against a RoomDatabase. Writes go through two statement
 * adapters built once in init, while reads prepare their SQL on each run and map every row into a
 * CommunityPostEntity by column name. Each suspend write runs through performSuspending as a
 * writable transaction, and getCount runs read-only without one. The two list queries are wrapped
 * in createFlow keyed on community_posts, so any write to that table makes them run again and emit
 * a fresh list. Booleans are stored as 0/1 integers.
 */
package com.example.data.local.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.example.data.local.entity.CommunityPostEntity
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Takes the database it serves; the adapters created in init are kept for the life of this object
 * and reused by every insert and update.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class CommunityPostDao_Impl(
  __db: RoomDatabase,
) : CommunityPostDao {
  private val __db: RoomDatabase

  /**
   * Shared by insertPost and insertAll; its SQL replaces any row whose id already exists.
   */
  private val __insertAdapterOfCommunityPostEntity: EntityInsertAdapter<CommunityPostEntity>

  /**
   * Used only by updatePost, matching the target row by the entity's id.
   */
  private val __updateAdapterOfCommunityPostEntity: EntityDeleteOrUpdateAdapter<CommunityPostEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfCommunityPostEntity = object : EntityInsertAdapter<CommunityPostEntity>() {
      // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh row id, while any other
      // id targets that exact row and OR REPLACE overwrites it. For example, id 0 inserts a new
      // post, and id 7 replaces post 7 if it exists.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `community_posts` (`id`,`authorName`,`avatarEmoji`,`topicTag`,`content`,`likeCount`,`isLikedByUser`,`repliesJson`,`timeAgo`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

      // Bind positions are 1-based and must follow the ten column names in the SQL above.
      protected override fun bind(statement: SQLiteStatement, entity: CommunityPostEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.authorName)
        statement.bindText(3, entity.avatarEmoji)
        statement.bindText(4, entity.topicTag)
        statement.bindText(5, entity.content)
        statement.bindLong(6, entity.likeCount.toLong())
        // SQLite has no boolean type, so the flag is written as 1 or 0; the readers below turn any
        // nonzero value back into true.
        val _tmp: Int = if (entity.isLikedByUser) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        statement.bindText(8, entity.repliesJson)
        statement.bindText(9, entity.timeAgo)
        statement.bindLong(10, entity.timestamp)
      }
    }
    this.__updateAdapterOfCommunityPostEntity = object : EntityDeleteOrUpdateAdapter<CommunityPostEntity>() {
      // OR ABORT makes a constraint conflict fail this statement with an exception instead of
      // replacing rows; an entity whose id matches no row updates nothing.
      protected override fun createQuery(): String = "UPDATE OR ABORT `community_posts` SET `id` = ?,`authorName` = ?,`avatarEmoji` = ?,`topicTag` = ?,`content` = ?,`likeCount` = ?,`isLikedByUser` = ?,`repliesJson` = ?,`timeAgo` = ?,`timestamp` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CommunityPostEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.authorName)
        statement.bindText(3, entity.avatarEmoji)
        statement.bindText(4, entity.topicTag)
        statement.bindText(5, entity.content)
        statement.bindLong(6, entity.likeCount.toLong())
        val _tmp: Int = if (entity.isLikedByUser) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        statement.bindText(8, entity.repliesJson)
        statement.bindText(9, entity.timeAgo)
        statement.bindLong(10, entity.timestamp)
        // The eleventh placeholder is the WHERE id, bound to the same value SET writes, so the
        // primary key never changes through this path.
        statement.bindLong(11, entity.id)
      }
    }
  }

  /**
   * insertAndReturnId returns the row id of the written row, which is the newly assigned id when
   * the entity came in with id 0.
   */
  public override suspend fun insertPost(post: CommunityPostEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCommunityPostEntity.insertAndReturnId(_connection, post)
  }

  /**
   * All posts go through one statement inside one transaction, so a failure partway rolls back the
   * whole list; an empty list writes nothing.
   */
  public override suspend fun insertAll(posts: List<CommunityPostEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCommunityPostEntity.insert(_connection, posts)
  }

  /**
   * handle applies the update adapter to one entity; the row count it returns is not passed back,
   * so updating a missing post is silent.
   */
  public override suspend fun updatePost(post: CommunityPostEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfCommunityPostEntity.handle(_connection, post)
  }

  public override fun getAllPosts(): Flow<List<CommunityPostEntity>> {
    val _sql: String = "SELECT * FROM community_posts ORDER BY timestamp DESC"
    // The block runs again whenever community_posts is invalidated by a write, and each run emits
    // a complete new list; false means the query is not wrapped in a transaction.
    return createFlow(__db, false, arrayOf("community_posts")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // Closing in finally keeps the statement from leaking when reading throws, for example on a
      // missing column.
      try {
        // Column positions are looked up by name on each run instead of being assumed, and
        // getColumnIndexOrThrow fails at once if a column the entity needs is absent.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAuthorName: Int = getColumnIndexOrThrow(_stmt, "authorName")
        val _columnIndexOfAvatarEmoji: Int = getColumnIndexOrThrow(_stmt, "avatarEmoji")
        val _columnIndexOfTopicTag: Int = getColumnIndexOrThrow(_stmt, "topicTag")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfLikeCount: Int = getColumnIndexOrThrow(_stmt, "likeCount")
        val _columnIndexOfIsLikedByUser: Int = getColumnIndexOrThrow(_stmt, "isLikedByUser")
        val _columnIndexOfRepliesJson: Int = getColumnIndexOrThrow(_stmt, "repliesJson")
        val _columnIndexOfTimeAgo: Int = getColumnIndexOrThrow(_stmt, "timeAgo")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _result: MutableList<CommunityPostEntity> = mutableListOf()
        // step advances one row and returns false after the last, so an empty table yields an
        // empty list, never null.
        while (_stmt.step()) {
          val _item: CommunityPostEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpAuthorName: String
          _tmpAuthorName = _stmt.getText(_columnIndexOfAuthorName)
          val _tmpAvatarEmoji: String
          _tmpAvatarEmoji = _stmt.getText(_columnIndexOfAvatarEmoji)
          val _tmpTopicTag: String
          _tmpTopicTag = _stmt.getText(_columnIndexOfTopicTag)
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          val _tmpLikeCount: Int
          // The count is read as a Long and narrowed with toInt, so a stored value above
          // Int.MAX_VALUE would wrap.
          _tmpLikeCount = _stmt.getLong(_columnIndexOfLikeCount).toInt()
          val _tmpIsLikedByUser: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsLikedByUser).toInt()
          _tmpIsLikedByUser = _tmp != 0
          val _tmpRepliesJson: String
          _tmpRepliesJson = _stmt.getText(_columnIndexOfRepliesJson)
          val _tmpTimeAgo: String
          _tmpTimeAgo = _stmt.getText(_columnIndexOfTimeAgo)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          // Constructor arguments are positional and must stay in the entity's declared field
          // order.
          _item = CommunityPostEntity(_tmpId,_tmpAuthorName,_tmpAvatarEmoji,_tmpTopicTag,_tmpContent,_tmpLikeCount,_tmpIsLikedByUser,_tmpRepliesJson,_tmpTimeAgo,_tmpTimestamp)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same row mapping as getAllPosts, limited to rows whose topicTag equals tag; the flow still
   * reruns on any change to the table, not just to posts with this tag.
   */
  public override fun getPostsByTag(tag: String): Flow<List<CommunityPostEntity>> {
    val _sql: String = "SELECT * FROM community_posts WHERE topicTag = ? ORDER BY timestamp DESC"
    return createFlow(__db, false, arrayOf("community_posts")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The tag is bound as a parameter, so its text is never spliced into the SQL.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, tag)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAuthorName: Int = getColumnIndexOrThrow(_stmt, "authorName")
        val _columnIndexOfAvatarEmoji: Int = getColumnIndexOrThrow(_stmt, "avatarEmoji")
        val _columnIndexOfTopicTag: Int = getColumnIndexOrThrow(_stmt, "topicTag")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfLikeCount: Int = getColumnIndexOrThrow(_stmt, "likeCount")
        val _columnIndexOfIsLikedByUser: Int = getColumnIndexOrThrow(_stmt, "isLikedByUser")
        val _columnIndexOfRepliesJson: Int = getColumnIndexOrThrow(_stmt, "repliesJson")
        val _columnIndexOfTimeAgo: Int = getColumnIndexOrThrow(_stmt, "timeAgo")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _result: MutableList<CommunityPostEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: CommunityPostEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpAuthorName: String
          _tmpAuthorName = _stmt.getText(_columnIndexOfAuthorName)
          val _tmpAvatarEmoji: String
          _tmpAvatarEmoji = _stmt.getText(_columnIndexOfAvatarEmoji)
          val _tmpTopicTag: String
          _tmpTopicTag = _stmt.getText(_columnIndexOfTopicTag)
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          val _tmpLikeCount: Int
          _tmpLikeCount = _stmt.getLong(_columnIndexOfLikeCount).toInt()
          val _tmpIsLikedByUser: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsLikedByUser).toInt()
          _tmpIsLikedByUser = _tmp != 0
          val _tmpRepliesJson: String
          _tmpRepliesJson = _stmt.getText(_columnIndexOfRepliesJson)
          val _tmpTimeAgo: String
          _tmpTimeAgo = _stmt.getText(_columnIndexOfTimeAgo)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          _item = CommunityPostEntity(_tmpId,_tmpAuthorName,_tmpAvatarEmoji,_tmpTopicTag,_tmpContent,_tmpLikeCount,_tmpIsLikedByUser,_tmpRepliesJson,_tmpTimeAgo,_tmpTimestamp)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs read-only without a transaction and returns the count once; it does not update after
   * later writes.
   */
  public override suspend fun getCount(): Int = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT COUNT(*) FROM community_posts"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _result: Int
      // COUNT(*) yields one row even for an empty table, giving 0; the else branch also returns 0
      // if no row comes back.
      if (_stmt.step()) {
        val _tmp: Int
        _tmp = _stmt.getLong(0).toInt()
        _result = _tmp
      } else {
        _result = 0
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun updateLikes(
    id: Long,
    newCount: Int,
    isLiked: Boolean,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE community_posts SET likeCount = ?, isLikedByUser = ? WHERE id = ?"
    // Both columns change in one statement, so the count and the liked flag never disagree
    // mid-write; nothing here adds to or subtracts from the stored count.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, newCount.toLong())
      _argIndex = 2
      val _tmp: Int = if (isLiked) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 3
      _stmt.bindLong(_argIndex, id)
      // A single step executes the UPDATE; an id with no row changes nothing and raises no error.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Reports an empty converter list, since every field maps to a plain integer or text column.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

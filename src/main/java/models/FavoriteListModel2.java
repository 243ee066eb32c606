package models;

/**
 * Model of the favorite list screen; its presenter calls nothing on it.
 */
public interface FavoriteListModel2 {
}

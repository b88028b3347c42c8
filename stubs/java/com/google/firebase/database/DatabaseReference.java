package com.google.firebase.database;

/**
 * Stand-in for Firebase Realtime Database's reference type, which no registry serves here.
 * DashboardActivity declares a field of this type and never uses it.
 */
public abstract class DatabaseReference {
}

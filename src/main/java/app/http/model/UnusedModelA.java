package app.http.model;

class UnusedModelA {}

package app.http.model;

class UnusedModelB {}
